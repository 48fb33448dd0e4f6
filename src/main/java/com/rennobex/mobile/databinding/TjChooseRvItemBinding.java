/*
 * Binds one row layout, rooted in a ConstraintLayout, to four typed children: an image, a
 * LinearLayout, a plain View and a text view. Callers inflate the row or pass an existing tree to
 * bind. bind resolves the four ids in order and throws naming the first one missing.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class TjChooseRvItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivType1;

  @NonNull
  public final LinearLayout layoutType1;

  /**
   * Declared as plain View, so any view type carrying the line id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvType1;

  private TjChooseRvItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivType1,
      @NonNull LinearLayout layoutType1, @NonNull View line, @NonNull TextView tvType1) {
    this.rootView = rootView;
    this.ivType1 = ivType1;
    this.layoutType1 = layoutType1;
    this.line = line;
    this.tvType1 = tvType1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TjChooseRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TjChooseRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the
    // returned view stays the row root. Attaching, if asked for, is done by hand next.
    View root = inflater.inflate(R.layout.tj_choose_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjChooseRvItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is iv_type1, layout_type1, line, tv_type1. id tracks the current lookup, so the
      // exception names the first absent child.
      id = R.id.iv_type1;
      ImageView ivType1 = ViewBindings.findChildViewById(rootView, id);
      if (ivType1 == null) {
        break missingId;
      }

      id = R.id.layout_type1;
      LinearLayout layoutType1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutType1 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_type1;
      TextView tvType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvType1 == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after all four children are found, so it fails with
      // ClassCastException only for a wrong root type.
      return new TjChooseRvItemBinding((ConstraintLayout) rootView, ivType1, layoutType1, line,
          tvType1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
