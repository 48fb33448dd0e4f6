/*
 * Binds the item_nav_bar_group layout: a LinearLayoutCompat root holding two image views and a
 * text view. inflate creates the tree and hands it to bind, which finds aiv_nav_pop_dot,
 * iv_item_nav_bar_group and tv_item_nav_bar_group in that order. The holder is built only when all
 * three exist. Otherwise bind throws with the first missing id's name.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ItemNavBarGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView aivNavPopDot;

  @NonNull
  public final AppCompatImageView ivItemNavBarGroup;

  @NonNull
  public final AppCompatTextView tvItemNavBarGroup;

  private ItemNavBarGroupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView aivNavPopDot, @NonNull AppCompatImageView ivItemNavBarGroup,
      @NonNull AppCompatTextView tvItemNavBarGroup) {
    this.rootView = rootView;
    this.aivNavPopDot = aivNavPopDot;
    this.ivItemNavBarGroup = ivItemNavBarGroup;
    this.tvItemNavBarGroup = tvItemNavBarGroup;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavBarGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. The returned root has no parent, and its layout
    // params are left to whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavBarGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nav_bar_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavBarGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // If aiv_nav_pop_dot is absent, the other two ids are never looked up and the error names
      // this one.
      id = R.id.aiv_nav_pop_dot;
      AppCompatImageView aivNavPopDot = ViewBindings.findChildViewById(rootView, id);
      if (aivNavPopDot == null) {
        break missingId;
      }

      id = R.id.iv_item_nav_bar_group;
      AppCompatImageView ivItemNavBarGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNavBarGroup == null) {
        break missingId;
      }

      id = R.id.tv_item_nav_bar_group;
      AppCompatTextView tvItemNavBarGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNavBarGroup == null) {
        break missingId;
      }

      // The three views are stored as found. The holder keeps references into this view tree, so
      // it stays tied to the root passed in.
      return new ItemNavBarGroupBinding((LinearLayoutCompat) rootView, aivNavPopDot,
          ivItemNavBarGroup, tvItemNavBarGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
