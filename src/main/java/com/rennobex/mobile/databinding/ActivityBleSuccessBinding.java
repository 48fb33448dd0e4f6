/*
 * Binds the Bluetooth success layout, whose root is a RelativeLayout, to eleven typed child
 * references. These include a BleStepView, a FreeView, two RecyclerViews, a NestedScrollView and
 * three LinearLayoutCompat containers. inflate always inflates detached, optionally adds the root
 * to a parent, and then calls bind. bind looks up the eleven IDs one by one and builds the holder
 * only if none is null. Otherwise it reports the first missing ID through a NullPointerException.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.BleStepView;
import com.rennobex.mobile.widget.FreeView;

/**
 * The root type here is RelativeLayout rather than LinearLayoutCompat, so getRoot, the constructor
 * and the cast in bind all use that type.
 */
public final class ActivityBleSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BleStepView bsvActivating;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final AppCompatTextView btnToHome;

  @NonNull
  public final FreeView fvSuccessEvaluate;

  @NonNull
  public final AppCompatImageView ivBleSuccess;

  @NonNull
  public final LinearLayoutCompat llBleSuccess;

  @NonNull
  public final LinearLayoutCompat llSuccessEvaluate;

  @NonNull
  public final LinearLayoutCompat llVehicleInfo;

  @NonNull
  public final NestedScrollView nsvSuccess;

  @NonNull
  public final RecyclerView rvOrderInfo;

  @NonNull
  public final RecyclerView rvSuccessEvaluate;

  private ActivityBleSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull BleStepView bsvActivating, @NonNull AppCompatTextView btnConfirm,
      @NonNull AppCompatTextView btnToHome, @NonNull FreeView fvSuccessEvaluate,
      @NonNull AppCompatImageView ivBleSuccess, @NonNull LinearLayoutCompat llBleSuccess,
      @NonNull LinearLayoutCompat llSuccessEvaluate, @NonNull LinearLayoutCompat llVehicleInfo,
      @NonNull NestedScrollView nsvSuccess, @NonNull RecyclerView rvOrderInfo,
      @NonNull RecyclerView rvSuccessEvaluate) {
    this.rootView = rootView;
    this.bsvActivating = bsvActivating;
    this.btnConfirm = btnConfirm;
    this.btnToHome = btnToHome;
    this.fvSuccessEvaluate = fvSuccessEvaluate;
    this.ivBleSuccess = ivBleSuccess;
    this.llBleSuccess = llBleSuccess;
    this.llSuccessEvaluate = llSuccessEvaluate;
    this.llVehicleInfo = llVehicleInfo;
    this.nsvSuccess = nsvSuccess;
    this.rvOrderInfo = rvOrderInfo;
    this.rvSuccessEvaluate = rvSuccessEvaluate;
  }

  /**
   * The covariant return type lets callers use RelativeLayout methods on the root without casting
   * the ViewBinding result.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument form gives no parent, so the root's layout_ attributes are not applied,
   * and the caller must attach the returned view.
   */
  @NonNull
  public static ActivityBleSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false uses it only for layout parameters. The explicit addView below
    // performs attachment, and throws NullPointerException if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.activity_ble_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The eleven lookups run top to bottom and stop at the first null. For example, if nsv_success
    // and rv_order_info are both absent, id equals nsv_success at the break, so only that name
    // appears and rv_order_info is never checked.
    missingId: {
      id = R.id.bsv_activating;
      BleStepView bsvActivating = ViewBindings.findChildViewById(rootView, id);
      if (bsvActivating == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_to_home;
      AppCompatTextView btnToHome = ViewBindings.findChildViewById(rootView, id);
      if (btnToHome == null) {
        break missingId;
      }

      // The generic lookup takes its type from the assignment, so a view with this ID that is not
      // a FreeView triggers ClassCastException rather than the missing-view exception.
      id = R.id.fv_success_evaluate;
      FreeView fvSuccessEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (fvSuccessEvaluate == null) {
        break missingId;
      }

      id = R.id.iv_ble_success;
      AppCompatImageView ivBleSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivBleSuccess == null) {
        break missingId;
      }

      id = R.id.ll_ble_success;
      LinearLayoutCompat llBleSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llBleSuccess == null) {
        break missingId;
      }

      id = R.id.ll_success_evaluate;
      LinearLayoutCompat llSuccessEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (llSuccessEvaluate == null) {
        break missingId;
      }

      id = R.id.ll_vehicle_info;
      LinearLayoutCompat llVehicleInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVehicleInfo == null) {
        break missingId;
      }

      id = R.id.nsv_success;
      NestedScrollView nsvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (nsvSuccess == null) {
        break missingId;
      }

      id = R.id.rv_order_info;
      RecyclerView rvOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderInfo == null) {
        break missingId;
      }

      id = R.id.rv_success_evaluate;
      RecyclerView rvSuccessEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (rvSuccessEvaluate == null) {
        break missingId;
      }

      // Reached only when all eleven references are non-null, which is why every public field can
      // carry NonNull. The cast requires the inflated root to be a RelativeLayout.
      return new ActivityBleSuccessBinding((RelativeLayout) rootView, bsvActivating, btnConfirm,
          btnToHome, fvSuccessEvaluate, ivBleSuccess, llBleSuccess, llSuccessEvaluate,
          llVehicleInfo, nsvSuccess, rvOrderInfo, rvSuccessEvaluate);
    }
    // id was assigned just before the failing lookup, so getResourceName resolves the view that
    // was actually missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
