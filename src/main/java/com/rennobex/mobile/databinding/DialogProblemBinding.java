/*
 * Binds the dialog_problem layout: the LinearLayoutCompat root, also exposed as llProblem, plus
 * title and content text views. bind finds the two text views by id and throws naming the first
 * one absent.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class DialogProblemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView, since bind sets both from the root.
   */
  @NonNull
  public final LinearLayoutCompat llProblem;

  @NonNull
  public final AppCompatTextView tvProblemContent;

  @NonNull
  public final AppCompatTextView tvProblemTitle;

  private DialogProblemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llProblem, @NonNull AppCompatTextView tvProblemContent,
      @NonNull AppCompatTextView tvProblemTitle) {
    this.rootView = rootView;
    this.llProblem = llProblem;
    this.tvProblemContent = tvProblemContent;
    this.tvProblemTitle = tvProblemTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place the detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. The parent only affects
    // layout params, and addView below attaches the root, which fails if attachToParent is true
    // with a null parent.
    View root = inflater.inflate(R.layout.dialog_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProblemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any id is assigned, so a root of the wrong type throws
      // ClassCastException before any child is checked. Every later break follows an assignment to
      // id.
      LinearLayoutCompat llProblem = (LinearLayoutCompat) rootView;

      id = R.id.tv_problem_content;
      AppCompatTextView tvProblemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemContent == null) {
        break missingId;
      }

      // Reached only when content was found, so an error naming tv_problem_title means content was
      // present.
      id = R.id.tv_problem_title;
      AppCompatTextView tvProblemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemTitle == null) {
        break missingId;
      }

      return new DialogProblemBinding((LinearLayoutCompat) rootView, llProblem, tvProblemContent,
          tvProblemTitle);
    }
    // Resolves the id kept from the failed step into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
