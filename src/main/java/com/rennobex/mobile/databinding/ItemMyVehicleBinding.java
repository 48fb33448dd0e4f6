/*
 * Binds the item_my_vehicle layout: two RelativeLayout containers, a delete image, a
 * SwipeListLayout and two license text views under a LinearLayoutCompat root. Both inflate
 * overloads end in bind, which searches the root for six ids in turn and returns a holder only if
 * every one resolves. A missing view ends binding with a NullPointerException that names its
 * resource. Callers therefore get either a complete holder or none.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.SwipeListLayout;

public final class ItemMyVehicleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout bgItemVehicleAuth;

  @NonNull
  public final AppCompatImageView ivItemVehicleDelete;

  @NonNull
  public final RelativeLayout rlVehicleDelete;

  /**
   * This field is typed as SwipeListLayout, so the view found under sll_vehicle_manage must be
   * that class or a subclass. A view of any other class makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final SwipeListLayout sllVehicleManage;

  @NonNull
  public final AppCompatTextView tvItemVehicleLicenseColor;

  @NonNull
  public final AppCompatTextView tvItemVehicleLicensePlate;

  private ItemMyVehicleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout bgItemVehicleAuth, @NonNull AppCompatImageView ivItemVehicleDelete,
      @NonNull RelativeLayout rlVehicleDelete, @NonNull SwipeListLayout sllVehicleManage,
      @NonNull AppCompatTextView tvItemVehicleLicenseColor,
      @NonNull AppCompatTextView tvItemVehicleLicensePlate) {
    this.rootView = rootView;
    this.bgItemVehicleAuth = bgItemVehicleAuth;
    this.ivItemVehicleDelete = ivItemVehicleDelete;
    this.rlVehicleDelete = rlVehicleDelete;
    this.sllVehicleManage = sllVehicleManage;
    this.tvItemVehicleLicenseColor = tvItemVehicleLicenseColor;
    this.tvItemVehicleLicensePlate = tvItemVehicleLicensePlate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent, but the inflater never attaches it. When
    // attachToParent is true the view is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_my_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyVehicleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each check assigns id before its lookup, so whichever lookup fails first leaves its own id
      // for the error path.
      id = R.id.bg_item_vehicle_auth;
      RelativeLayout bgItemVehicleAuth = ViewBindings.findChildViewById(rootView, id);
      if (bgItemVehicleAuth == null) {
        break missingId;
      }

      id = R.id.iv_item_vehicle_delete;
      AppCompatImageView ivItemVehicleDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVehicleDelete == null) {
        break missingId;
      }

      id = R.id.rl_vehicle_delete;
      RelativeLayout rlVehicleDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlVehicleDelete == null) {
        break missingId;
      }

      id = R.id.sll_vehicle_manage;
      SwipeListLayout sllVehicleManage = ViewBindings.findChildViewById(rootView, id);
      if (sllVehicleManage == null) {
        break missingId;
      }

      id = R.id.tv_item_vehicle_license_color;
      AppCompatTextView tvItemVehicleLicenseColor = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVehicleLicenseColor == null) {
        break missingId;
      }

      id = R.id.tv_item_vehicle_license_plate;
      AppCompatTextView tvItemVehicleLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVehicleLicensePlate == null) {
        break missingId;
      }

      // All six views are known to be non-null here. The root is cast to LinearLayoutCompat, which
      // throws ClassCastException for any other root type.
      return new ItemMyVehicleBinding((LinearLayoutCompat) rootView, bgItemVehicleAuth,
          ivItemVehicleDelete, rlVehicleDelete, sllVehicleManage, tvItemVehicleLicenseColor,
          tvItemVehicleLicensePlate);
    }
    // Resolves the failing id to its package:type/entry name. For example, if the
    // rl_vehicle_delete lookup returned null, the name ends in id/rl_vehicle_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
