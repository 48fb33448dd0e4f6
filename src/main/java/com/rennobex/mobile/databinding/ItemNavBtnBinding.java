/*
 * Gives typed access to the item_nav_btn layout: two image views and a text view inside a
 * LinearLayoutCompat root. inflate builds the views and delegates to bind. bind resolves the three
 * ids in turn and either returns a fully populated holder or throws, naming the first missing id.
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

public final class ItemNavBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivNavBtn;

  @NonNull
  public final AppCompatImageView ivNavBtnRedDot;

  @NonNull
  public final AppCompatTextView tvNavBtn;

  private ItemNavBtnBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivNavBtn, @NonNull AppCompatImageView ivNavBtnRedDot,
      @NonNull AppCompatTextView tvNavBtn) {
    this.rootView = rootView;
    this.ivNavBtn = ivNavBtn;
    this.ivNavBtnRedDot = ivNavBtnRedDot;
    this.tvNavBtn = tvNavBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit it. attachToRoot stays false
    // so that adding the view is left to the check below.
    View root = inflater.inflate(R.layout.item_nav_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind can also be called directly on a view inflated elsewhere, as long as that view is a
   * LinearLayoutCompat containing all three ids.
   */
  @NonNull
  public static ItemNavBtnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_nav_btn;
      AppCompatImageView ivNavBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBtn == null) {
        break missingId;
      }

      id = R.id.iv_nav_btn_red_dot;
      AppCompatImageView ivNavBtnRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBtnRedDot == null) {
        break missingId;
      }

      id = R.id.tv_nav_btn;
      AppCompatTextView tvNavBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvNavBtn == null) {
        break missingId;
      }

      return new ItemNavBtnBinding((LinearLayoutCompat) rootView, ivNavBtn, ivNavBtnRedDot,
          tvNavBtn);
    }
    // The message is the fixed prefix followed by the resource name. For example, it ends in
    // id/tv_nav_btn when only the text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
