/*
 * Gives typed, non-null references to the views of the roadside parking layout, among them a
 * LicensePlateView, a SmartRefreshLayout, a RecyclerView, a checkbox, a button and a row of text
 * views. Each inflate overload builds the tree and passes its root to bind. bind fetches every
 * required child, stops at the first absent one with its resource name, and otherwise hands the
 * set to the private constructor. One field, llParkRoad, is not looked up but is the root itself,
 * so it and getRoot always refer to the same view.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bririrel.LicensePlateView;

public final class ActivityParkRoadBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a RelativeLayout; llParkRoad holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnPlateNoSearch;

  @NonNull
  public final AppCompatCheckBox cbAll;

  @NonNull
  public final LinearLayoutCompat llParkNo;

  /**
   * Same object as rootView, set by bind from the root instead of from a child lookup, so code
   * using either reference affects the same view.
   */
  @NonNull
  public final RelativeLayout llParkRoad;

  @NonNull
  public final LicensePlateView lpvParkRoad;

  @NonNull
  public final SmartRefreshLayout refreshRoadside;

  @NonNull
  public final RelativeLayout rlPlateBg;

  @NonNull
  public final RelativeLayout rlRoadsideBottomPay;

  @NonNull
  public final RecyclerView rvParkRecord;

  @NonNull
  public final AppCompatTextView tvMyWallet;

  @NonNull
  public final AppCompatTextView tvOtherVehicleNo;

  @NonNull
  public final AppCompatTextView tvParkPay;

  @NonNull
  public final AppCompatTextView tvProblem;

  @NonNull
  public final AppCompatTextView tvRoadSet;

  @NonNull
  public final AppCompatTextView tvRoadsidePayType;

  @NonNull
  public final AppCompatTextView tvRoadsideTime;

  @NonNull
  public final AppCompatTextView tvTotalAmount;

  @NonNull
  public final AppCompatTextView tvVehicleColor;

  /**
   * Only bind reaches this private constructor, and it passes nothing it has not checked or cast,
   * which keeps every field non-null.
   */
  private ActivityParkRoadBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnPlateNoSearch, @NonNull AppCompatCheckBox cbAll,
      @NonNull LinearLayoutCompat llParkNo, @NonNull RelativeLayout llParkRoad,
      @NonNull LicensePlateView lpvParkRoad, @NonNull SmartRefreshLayout refreshRoadside,
      @NonNull RelativeLayout rlPlateBg, @NonNull RelativeLayout rlRoadsideBottomPay,
      @NonNull RecyclerView rvParkRecord, @NonNull AppCompatTextView tvMyWallet,
      @NonNull AppCompatTextView tvOtherVehicleNo, @NonNull AppCompatTextView tvParkPay,
      @NonNull AppCompatTextView tvProblem, @NonNull AppCompatTextView tvRoadSet,
      @NonNull AppCompatTextView tvRoadsidePayType, @NonNull AppCompatTextView tvRoadsideTime,
      @NonNull AppCompatTextView tvTotalAmount, @NonNull AppCompatTextView tvVehicleColor) {
    this.rootView = rootView;
    this.btnPlateNoSearch = btnPlateNoSearch;
    this.cbAll = cbAll;
    this.llParkNo = llParkNo;
    this.llParkRoad = llParkRoad;
    this.lpvParkRoad = lpvParkRoad;
    this.refreshRoadside = refreshRoadside;
    this.rlPlateBg = rlPlateBg;
    this.rlRoadsideBottomPay = rlRoadsideBottomPay;
    this.rvParkRecord = rvParkRecord;
    this.tvMyWallet = tvMyWallet;
    this.tvOtherVehicleNo = tvOtherVehicleNo;
    this.tvParkPay = tvParkPay;
    this.tvProblem = tvProblem;
    this.tvRoadSet = tvRoadSet;
    this.tvRoadsidePayType = tvRoadsidePayType;
    this.tvRoadsideTime = tvRoadsideTime;
    this.tvTotalAmount = tvTotalAmount;
    this.tvVehicleColor = tvVehicleColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkRoadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to take layout parameters from, and the
    // root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkRoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the inflated root instead of the parent, while
    // a non-null parent still shapes its layout parameters. attachToParent then adds it by hand
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_park_road, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkRoadBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Lookups run in declaration order, btn_plate_no_search first and tv_vehicle_color last, so
    // with several views missing only the first is named in the exception.
    missingId: {
      id = R.id.btn_plate_no_search;
      AppCompatButton btnPlateNoSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnPlateNoSearch == null) {
        break missingId;
      }

      id = R.id.cb_all;
      AppCompatCheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.ll_park_no;
      LinearLayoutCompat llParkNo = ViewBindings.findChildViewById(rootView, id);
      if (llParkNo == null) {
        break missingId;
      }

      // This field is the root itself, obtained by cast rather than lookup, since
      // findChildViewById searches only the root's descendants. id is not updated for it, and a
      // root of another type throws ClassCastException here, before the remaining lookups run.
      RelativeLayout llParkRoad = (RelativeLayout) rootView;

      id = R.id.lpv_park_road;
      // The generic lookup is cast to LicensePlateView on assignment, so a view with this id but
      // of another type fails with ClassCastException rather than the missing-view error.
      LicensePlateView lpvParkRoad = ViewBindings.findChildViewById(rootView, id);
      if (lpvParkRoad == null) {
        break missingId;
      }

      id = R.id.refresh_roadside;
      SmartRefreshLayout refreshRoadside = ViewBindings.findChildViewById(rootView, id);
      if (refreshRoadside == null) {
        break missingId;
      }

      id = R.id.rl_plate_bg;
      RelativeLayout rlPlateBg = ViewBindings.findChildViewById(rootView, id);
      if (rlPlateBg == null) {
        break missingId;
      }

      id = R.id.rl_roadside_bottom_pay;
      RelativeLayout rlRoadsideBottomPay = ViewBindings.findChildViewById(rootView, id);
      if (rlRoadsideBottomPay == null) {
        break missingId;
      }

      id = R.id.rv_park_record;
      RecyclerView rvParkRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvParkRecord == null) {
        break missingId;
      }

      id = R.id.tv_my_wallet;
      AppCompatTextView tvMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvMyWallet == null) {
        break missingId;
      }

      id = R.id.tv_other_vehicle_no;
      AppCompatTextView tvOtherVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherVehicleNo == null) {
        break missingId;
      }

      id = R.id.tv_park_pay;
      AppCompatTextView tvParkPay = ViewBindings.findChildViewById(rootView, id);
      if (tvParkPay == null) {
        break missingId;
      }

      id = R.id.tv_problem;
      AppCompatTextView tvProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvProblem == null) {
        break missingId;
      }

      id = R.id.tv_road_set;
      AppCompatTextView tvRoadSet = ViewBindings.findChildViewById(rootView, id);
      if (tvRoadSet == null) {
        break missingId;
      }

      id = R.id.tv_roadside_pay_type;
      AppCompatTextView tvRoadsidePayType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoadsidePayType == null) {
        break missingId;
      }

      id = R.id.tv_roadside_time;
      AppCompatTextView tvRoadsideTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRoadsideTime == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      AppCompatTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_color;
      AppCompatTextView tvVehicleColor = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleColor == null) {
        break missingId;
      }

      // The root is cast again here; since the earlier cast already succeeded this one cannot
      // fail, and the same root object fills both rootView and llParkRoad.
      return new ActivityParkRoadBinding((RelativeLayout) rootView, btnPlateNoSearch, cbAll,
          llParkNo, llParkRoad, lpvParkRoad, refreshRoadside, rlPlateBg, rlRoadsideBottomPay,
          rvParkRecord, tvMyWallet, tvOtherVehicleNo, tvParkPay, tvProblem, tvRoadSet,
          tvRoadsidePayType, tvRoadsideTime, tvTotalAmount, tvVehicleColor);
    }
    // For example, if rl_roadside_bottom_pay is absent, id still holds R.id.rl_roadside_bottom_pay
    // and the NullPointerException message ends with id/rl_roadside_bottom_pay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
