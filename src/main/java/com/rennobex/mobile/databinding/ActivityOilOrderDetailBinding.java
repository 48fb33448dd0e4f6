/*
 * Binds eleven views of R.layout.activity_oil_order_detail, a Toolbar and ten AppCompatTextViews,
 * to public final fields over a LinearLayoutCompat root. inflate produces the root view and passes
 * it to bind. bind looks up each id in a fixed order and, at the first absence, breaks out of the
 * labeled block to throw a NullPointerException with that id's resource name. The private
 * constructor is reached only after all eleven lookups succeed, so no field of an instance is
 * null.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ActivityOilOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final AppCompatTextView tvFourCode;

  @NonNull
  public final AppCompatTextView tvOilGun;

  @NonNull
  public final AppCompatTextView tvOilLitre;

  @NonNull
  public final AppCompatTextView tvOilNo;

  @NonNull
  public final AppCompatTextView tvOrderTime;

  @NonNull
  public final AppCompatTextView tvPayAmount;

  @NonNull
  public final AppCompatTextView tvSerialNumber;

  @NonNull
  public final AppCompatTextView tvStationAddress;

  @NonNull
  public final AppCompatTextView tvStationName;

  @NonNull
  public final AppCompatTextView tvTotalAmount;

  /**
   * Stores each argument as given; callers get instances only through bind, which has already
   * rejected any null.
   */
  private ActivityOilOrderDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Toolbar actionToolbar, @NonNull AppCompatTextView tvFourCode,
      @NonNull AppCompatTextView tvOilGun, @NonNull AppCompatTextView tvOilLitre,
      @NonNull AppCompatTextView tvOilNo, @NonNull AppCompatTextView tvOrderTime,
      @NonNull AppCompatTextView tvPayAmount, @NonNull AppCompatTextView tvSerialNumber,
      @NonNull AppCompatTextView tvStationAddress, @NonNull AppCompatTextView tvStationName,
      @NonNull AppCompatTextView tvTotalAmount) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.tvFourCode = tvFourCode;
    this.tvOilGun = tvOilGun;
    this.tvOilLitre = tvOilLitre;
    this.tvOilNo = tvOilNo;
    this.tvOrderTime = tvOrderTime;
    this.tvPayAmount = tvPayAmount;
    this.tvSerialNumber = tvSerialNumber;
    this.tvStationAddress = tvStationAddress;
    this.tvStationName = tvStationName;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root has no parent to take layout params from and
   * is not attached anywhere.
   */
  @NonNull
  public static ActivityOilOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOilOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root view; with true it would return
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_oil_order_detail, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOilOrderDetailBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path can name the id that failed, e.g. tv_oil_gun
    // when the toolbar and tv_four_code were found but it was not.
    int id;
    missingId: {
      id = R.id.action_toolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.tv_four_code;
      // A view found with this id that is not an AppCompatTextView fails at this assignment with
      // ClassCastException, not with the missing-view message.
      AppCompatTextView tvFourCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFourCode == null) {
        break missingId;
      }

      id = R.id.tv_oil_gun;
      AppCompatTextView tvOilGun = ViewBindings.findChildViewById(rootView, id);
      if (tvOilGun == null) {
        break missingId;
      }

      id = R.id.tv_oil_litre;
      AppCompatTextView tvOilLitre = ViewBindings.findChildViewById(rootView, id);
      if (tvOilLitre == null) {
        break missingId;
      }

      id = R.id.tv_oil_no;
      AppCompatTextView tvOilNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOilNo == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      AppCompatTextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount;
      AppCompatTextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_serial_number;
      AppCompatTextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_station_address;
      AppCompatTextView tvStationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStationAddress == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      AppCompatTextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      AppCompatTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; a different root type throws
      // ClassCastException here.
      return new ActivityOilOrderDetailBinding((LinearLayoutCompat) rootView, actionToolbar,
          tvFourCode, tvOilGun, tvOilLitre, tvOilNo, tvOrderTime, tvPayAmount, tvSerialNumber,
          tvStationAddress, tvStationName, tvTotalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName on the line above gives the package-qualified id name, which is appended
    // after the fixed prefix of the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
