/*
 * Binds the item_oil_station_coupon layout, whose root is a RelativeLayout. Under it are a
 * LinearLayoutCompat and two text views. inflate builds the tree from the layout resource and
 * passes the root to bind. bind looks up the three children by id in order and stops at the first
 * one it cannot find, throwing a NullPointerException with that id's resource name. Otherwise it
 * returns a binding whose fields are all non-null.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ItemOilStationCouponBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns a RelativeLayout, and bind requires the root it
   * receives to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat llItemOilStationCoupon;

  @NonNull
  public final AppCompatTextView tvItemOilStationCouponMoney;

  @NonNull
  public final AppCompatTextView tvItemOilStationDeductionMoney;

  /**
   * Private, so each instance comes from bind and receives only views that have passed their null
   * checks.
   */
  private ItemOilStationCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat llItemOilStationCoupon,
      @NonNull AppCompatTextView tvItemOilStationCouponMoney,
      @NonNull AppCompatTextView tvItemOilStationDeductionMoney) {
    this.rootView = rootView;
    this.llItemOilStationCoupon = llItemOilStationCoupon;
    this.tvItemOilStationCouponMoney = tvItemOilStationCouponMoney;
    this.tvItemOilStationDeductionMoney = tvItemOilStationDeductionMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOilStationCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The returned root is detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOilStationCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching during inflation is always turned off. The parent only supplies layout params, and
    // the addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_oil_station_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOilStationCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ll_item_oil_station_coupon;
      // Checked first, so if this container is absent the two money text views are never looked up
      // and the message names ll_item_oil_station_coupon.
      LinearLayoutCompat llItemOilStationCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llItemOilStationCoupon == null) {
        break missingId;
      }

      id = R.id.tv_item_oil_station_coupon_money;
      AppCompatTextView tvItemOilStationCouponMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOilStationCouponMoney == null) {
        break missingId;
      }

      id = R.id.tv_item_oil_station_deduction_money;
      AppCompatTextView tvItemOilStationDeductionMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOilStationDeductionMoney == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with a ClassCastException if bind is given a root of
      // another type, even when all three children were found.
      return new ItemOilStationCouponBinding((RelativeLayout) rootView, llItemOilStationCoupon,
          tvItemOilStationCouponMoney, tvItemOilStationDeductionMoney);
    }
    // Only the first failed lookup is reported. Its numeric id is turned into a resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
