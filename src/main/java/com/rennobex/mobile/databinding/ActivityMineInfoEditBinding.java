/*
 * Binds the views of the activity_mine_info_edit layout to typed fields. inflate builds the view
 * tree and passes its root to bind. bind looks up a toolbar, its title, a submit text view, an
 * edit field and a tips text view below that root, then gives them to the private constructor.
 * Callers get all five views or an exception naming the first one that is absent, so every public
 * field is non-null once an instance exists.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ActivityMineInfoEditBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * LinearLayoutCompat so callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final AppCompatTextView actionToolbarTitle;

  @NonNull
  public final AppCompatTextView btnSubmit;

  @NonNull
  public final AppCompatEditText etEditInfo;

  @NonNull
  public final AppCompatTextView tvEditInfoTips;

  private ActivityMineInfoEditBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Toolbar actionToolbar, @NonNull AppCompatTextView actionToolbarTitle,
      @NonNull AppCompatTextView btnSubmit, @NonNull AppCompatEditText etEditInfo,
      @NonNull AppCompatTextView tvEditInfoTips) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.actionToolbarTitle = actionToolbarTitle;
    this.btnSubmit = btnSubmit;
    this.etEditInfo = etEditInfo;
    this.tvEditInfoTips = tvEditInfoTips;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to derive the root's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout parameters and the addView
    // below does the attaching. That means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_mine_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids below rootView, not only one built by inflate.
   */
  @NonNull
  public static ActivityMineInfoEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the view that was not
    // found, and every later lookup is skipped. Reaching the return means all five views were
    // found.
    missingId: {
      id = R.id.action_toolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.action_toolbar_title;
      AppCompatTextView actionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarTitle == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_edit_info;
      AppCompatEditText etEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (etEditInfo == null) {
        break missingId;
      }

      id = R.id.tv_edit_info_tips;
      AppCompatTextView tvEditInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEditInfoTips == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ActivityMineInfoEditBinding((LinearLayoutCompat) rootView, actionToolbar,
          actionToolbarTitle, btnSubmit, etEditInfo, tvEditInfoTips);
    }
    // Example: if the toolbar and title are found but btn_submit is not, id is R.id.btn_submit.
    // getResourceName then gives a name of the form package:id/btn_submit, and the exception
    // message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
