/*
 * Binds the activate-message layout, exposing thirteen child views, among them a DashboardView, a
 * RecyclerView and eight AppCompatTextView fields, plus the LinearLayoutCompat root. inflate
 * creates the tree from R.layout.activity_activate_message and passes its root to bind. bind looks
 * up each child by id in field order and either builds the binding with all of them or throws on
 * the first that is absent, so callers never see a partly filled binding.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.DashboardView;

/** ActivityActivateMessageBinding.java **/
public final class ActivityActivateMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to LinearLayoutCompat, so the layout's
   * outermost element must be of that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final DashboardView bleConnectDashboardView;

  @NonNull
  public final TextView bleConnectLoadingMsgTv;

  @NonNull
  public final LinearLayout bleConnectLoadingViewLl;

  @NonNull
  public final AppCompatTextView btnConnect;

  @NonNull
  public final AppCompatTextView btnScan;

  @NonNull
  public final LinearLayoutCompat llCarUserType;

  @NonNull
  public final RecyclerView rvOrderInfo;

  @NonNull
  public final AppCompatTextView tvCarModel;

  @NonNull
  public final AppCompatTextView tvCardNo;

  @NonNull
  public final AppCompatTextView tvObuNo;

  @NonNull
  public final AppCompatTextView tvPlateNo;

  @NonNull
  public final AppCompatTextView tvVehicleColor;

  @NonNull
  public final AppCompatTextView tvVehicleType;

  private ActivityActivateMessageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull DashboardView bleConnectDashboardView,
      @NonNull TextView bleConnectLoadingMsgTv,
      @NonNull LinearLayout bleConnectLoadingViewLl, @NonNull AppCompatTextView btnConnect,
      @NonNull AppCompatTextView btnScan, @NonNull LinearLayoutCompat llCarUserType,
      @NonNull RecyclerView rvOrderInfo, @NonNull AppCompatTextView tvCarModel,
      @NonNull AppCompatTextView tvCardNo, @NonNull AppCompatTextView tvObuNo,
      @NonNull AppCompatTextView tvPlateNo, @NonNull AppCompatTextView tvVehicleColor,
      @NonNull AppCompatTextView tvVehicleType) {
    this.rootView = rootView;
    this.bleConnectDashboardView = bleConnectDashboardView;
    this.bleConnectLoadingMsgTv = bleConnectLoadingMsgTv;
    this.bleConnectLoadingViewLl = bleConnectLoadingViewLl;
    this.btnConnect = btnConnect;
    this.btnScan = btnScan;
    this.llCarUserType = llCarUserType;
    this.rvOrderInfo = rvOrderInfo;
    this.tvCarModel = tvCarModel;
    this.tvCardNo = tvCardNo;
    this.tvObuNo = tvObuNo;
    this.tvPlateNo = tvPlateNo;
    this.tvVehicleColor = tvVehicleColor;
    this.tvVehicleType = tvVehicleType;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is not attached and, having no
    // parent, gets no parent-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root that bind needs;
    // attaching is done by hand just after.
    View root = inflater.inflate(R.layout.activity_activate_message, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which makes a non-null parent a precondition.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivateMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in field order from ble_connect_dashboard_view to tv_vehicle_type, and id is
    // overwritten before each one, so after a break it names the failed view. If the first seven
    // are found and tv_car_model is not, id is left as R.id.tv_car_model and the remaining five
    // lookups never run.
    missingId: {
      id = R.id.ble_connect_dashboard_view;
      DashboardView bleConnectDashboardView = ViewBindings.findChildViewById(rootView, id);
      if (bleConnectDashboardView == null) {
        break missingId;
      }

      id = R.id.ble_connect_loading_msg_tv;
      TextView bleConnectLoadingMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (bleConnectLoadingMsgTv == null) {
        break missingId;
      }

      id = R.id.ble_connect_loading_view_ll;
      LinearLayout bleConnectLoadingViewLl = ViewBindings.findChildViewById(rootView, id);
      if (bleConnectLoadingViewLl == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      AppCompatTextView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      AppCompatTextView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.ll_car_user_type;
      LinearLayoutCompat llCarUserType = ViewBindings.findChildViewById(rootView, id);
      if (llCarUserType == null) {
        break missingId;
      }

      id = R.id.rv_order_info;
      // bind only finds the RecyclerView; it sets no adapter or layout manager on it.
      RecyclerView rvOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderInfo == null) {
        break missingId;
      }

      id = R.id.tv_car_model;
      AppCompatTextView tvCarModel = ViewBindings.findChildViewById(rootView, id);
      if (tvCarModel == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      AppCompatTextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_obu_no;
      AppCompatTextView tvObuNo = ViewBindings.findChildViewById(rootView, id);
      if (tvObuNo == null) {
        break missingId;
      }

      id = R.id.tv_plate_no;
      AppCompatTextView tvPlateNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateNo == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_color;
      AppCompatTextView tvVehicleColor = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleColor == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_type;
      AppCompatTextView tvVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleType == null) {
        break missingId;
      }

      // All thirteen children exist at this point; the root cast is the last check and throws
      // ClassCastException for a root that is not a LinearLayoutCompat.
      return new ActivityActivateMessageBinding((LinearLayoutCompat) rootView,
          bleConnectDashboardView, bleConnectLoadingMsgTv, bleConnectLoadingViewLl, btnConnect,
          btnScan, llCarUserType, rvOrderInfo, tvCarModel, tvCardNo, tvObuNo, tvPlateNo,
          tvVehicleColor, tvVehicleType);
    }
    // This line is reached only when some lookup returned null. The message gives its full
    // resource name, for example "com.rennobex.mobile:id/rv_order_info".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
