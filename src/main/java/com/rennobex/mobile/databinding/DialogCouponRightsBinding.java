/*
 * Binds the dialog_coupon_rights layout: a ScrollView root holding a confirm text view, a title, a
 * RecyclerView and two container layouts. bind looks up the five IDs in the order btn_confirm,
 * layout, rl_message, rv_rights_coupon, title and throws on the first one absent, so callers get
 * either a complete binding or an exception. The RecyclerView is only located here; no adapter or
 * layout manager is set on it in this code.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class DialogCouponRightsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final LinearLayoutCompat layout;

  /**
   * Typed as RelativeLayout; a view with this ID of another type makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final RecyclerView rvRightsCoupon;

  @NonNull
  public final AppCompatTextView title;

  private DialogCouponRightsBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView btnConfirm, @NonNull LinearLayoutCompat layout,
      @NonNull RelativeLayout rlMessage, @NonNull RecyclerView rvRightsCoupon,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.layout = layout;
    this.rlMessage = rlMessage;
    this.rvRightsCoupon = rvRightsCoupon;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when parent is given, which
    // bind and its ScrollView cast depend on.
    View root = inflater.inflate(R.layout.dialog_coupon_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponRightsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Lookup order decides which ID is reported when several are missing: if both layout and title
    // were absent, the message names layout.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayoutCompat layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.rl_message;
      RelativeLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.rv_rights_coupon;
      RecyclerView rvRightsCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvRightsCoupon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached after all five children are found; a root that is not a ScrollView throws
      // ClassCastException here.
      return new DialogCouponRightsBinding((ScrollView) rootView, btnConfirm, layout, rlMessage,
          rvRightsCoupon, title);
    }
    // getResourceName turns the numeric ID back into its resource name, so the message shows the
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
