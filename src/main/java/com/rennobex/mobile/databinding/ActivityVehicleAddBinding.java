/*
 * Exposes the views of the activity_vehicle_add layout: a LicensePlateView, a RecyclerView named
 * for plate colors, a RelativeLayout for the plate number, a confirm button and toolbar controls.
 * bind is the single place where references are resolved. It checks eight ids in a fixed order and
 * either constructs the binding or throws, and both inflate overloads end in bind. Nothing here
 * sets adapters, listeners or text; that is left to the caller.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.bririrel.LicensePlateView;

public final class ActivityVehicleAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView actionBarRight;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final AppCompatTextView actionToolbarTitle;

  @NonNull
  public final AppCompatButton btnConfirmAdd;

  /**
   * Typed to the external LicensePlateView class, so the view under lpv_park must be that class or
   * a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final LicensePlateView lpvPark;

  @NonNull
  public final RelativeLayout rlPlateNo;

  /**
   * Only the reference is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvPlateColor;

  @NonNull
  public final AppCompatTextView tbVehicleEdit;

  /**
   * Parameters follow field order, which is alphabetical by id, the same order bind uses for its
   * lookups.
   */
  private ActivityVehicleAddBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView actionBarRight, @NonNull Toolbar actionToolbar,
      @NonNull AppCompatTextView actionToolbarTitle, @NonNull AppCompatButton btnConfirmAdd,
      @NonNull LicensePlateView lpvPark, @NonNull RelativeLayout rlPlateNo,
      @NonNull RecyclerView rvPlateColor, @NonNull AppCompatTextView tbVehicleEdit) {
    this.rootView = rootView;
    this.actionBarRight = actionBarRight;
    this.actionToolbar = actionToolbar;
    this.actionToolbarTitle = actionToolbarTitle;
    this.btnConfirmAdd = btnConfirmAdd;
    this.lpvPark = lpvPark;
    this.rlPlateNo = rlPlateNo;
    this.rvPlateColor = rvPlateColor;
    this.tbVehicleEdit = tbVehicleEdit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies LayoutParams here; attaching is done by addView below, so
    // the return value stays the layout root.
    View root = inflater.inflate(R.layout.activity_vehicle_add, parent, false);
    // parent is marked nullable, yet a true flag with a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With eight required views, the earliest absent one in this sequence decides the error; for
    // example, if rl_plate_no and tb_vehicle_edit are both missing, only rl_plate_no is reported.
    missingId: {
      id = R.id.action_bar_right;
      AppCompatTextView actionBarRight = ViewBindings.findChildViewById(rootView, id);
      if (actionBarRight == null) {
        break missingId;
      }

      id = R.id.action_toolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.action_toolbar_title;
      AppCompatTextView actionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarTitle == null) {
        break missingId;
      }

      id = R.id.btn_confirm_add;
      AppCompatButton btnConfirmAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmAdd == null) {
        break missingId;
      }

      id = R.id.lpv_park;
      // Found through the same child search as the stock widgets; the custom class gets no special
      // handling.
      LicensePlateView lpvPark = ViewBindings.findChildViewById(rootView, id);
      if (lpvPark == null) {
        break missingId;
      }

      id = R.id.rl_plate_no;
      RelativeLayout rlPlateNo = ViewBindings.findChildViewById(rootView, id);
      if (rlPlateNo == null) {
        break missingId;
      }

      id = R.id.rv_plate_color;
      RecyclerView rvPlateColor = ViewBindings.findChildViewById(rootView, id);
      if (rvPlateColor == null) {
        break missingId;
      }

      id = R.id.tb_vehicle_edit;
      AppCompatTextView tbVehicleEdit = ViewBindings.findChildViewById(rootView, id);
      if (tbVehicleEdit == null) {
        break missingId;
      }

      // All eight references are non-null at this point, matching the non-null fields.
      return new ActivityVehicleAddBinding((LinearLayoutCompat) rootView, actionBarRight,
          actionToolbar, actionToolbarTitle, btnConfirmAdd, lpvPark, rlPlateNo, rvPlateColor,
          tbVehicleEdit);
    }
    // Resolves the numeric id through the root's Resources, so the message reads in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
