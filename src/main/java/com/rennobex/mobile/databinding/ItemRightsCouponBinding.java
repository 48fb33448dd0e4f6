/*
 * Binds the item_rights_coupon layout, holding its root LinearLayoutCompat and two text views
 * found by ID. Callers either inflate through the overloads, which pass the fresh root to bind, or
 * call bind on an existing view. Both paths yield a holder only when both IDs resolve.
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

public final class ItemRightsCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvItemRightsCouponDate;

  @NonNull
  public final AppCompatTextView tvItemRightsCouponName;

  private ItemRightsCouponBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvItemRightsCouponDate,
      @NonNull AppCompatTextView tvItemRightsCouponName) {
    this.rootView = rootView;
    this.tvItemRightsCouponDate = tvItemRightsCouponDate;
    this.tvItemRightsCouponName = tvItemRightsCouponName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate with a null parent and no attaching, so the root's layout parameters are
   * not generated from any parent.
   */
  @NonNull
  public static ItemRightsCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails in addView.
   */
  @NonNull
  public static ItemRightsCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rights_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightsCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The date view is searched first: if it is missing, the name view is never looked up and the
    // error reports tv_item_rights_coupon_date.
    missingId: {
      id = R.id.tv_item_rights_coupon_date;
      AppCompatTextView tvItemRightsCouponDate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRightsCouponDate == null) {
        break missingId;
      }

      id = R.id.tv_item_rights_coupon_name;
      AppCompatTextView tvItemRightsCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRightsCouponName == null) {
        break missingId;
      }

      return new ItemRightsCouponBinding((LinearLayoutCompat) rootView, tvItemRightsCouponDate,
          tvItemRightsCouponName);
    }
    // The NullPointerException carries the resource name of the ID that the failing step left in
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
