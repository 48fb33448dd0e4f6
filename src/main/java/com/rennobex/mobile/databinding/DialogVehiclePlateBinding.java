/*
 * Binds the dialog_vehicle_plate layout, whose RelativeLayout root is exposed twice, as the root
 * and as llVehicleDialog, alongside a RecyclerView and a text view found beneath it. Both inflate
 * overloads funnel into bind, which resolves the children in a fixed order and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class DialogVehiclePlateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llVehicleDialog;

  @NonNull
  public final RecyclerView rvVehicle;

  @NonNull
  public final AppCompatTextView tvVehicleManage;

  private DialogVehiclePlateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llVehicleDialog, @NonNull RecyclerView rvVehicle,
      @NonNull AppCompatTextView tvVehicleManage) {
    this.rootView = rootView;
    this.llVehicleDialog = llVehicleDialog;
    this.rvVehicle = rvVehicle;
    this.tvVehicleManage = tvVehicleManage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVehiclePlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVehiclePlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_vehicle_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVehiclePlateBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // llVehicleDialog is the root itself, so it is cast rather than searched for, and it and
      // getRoot() are the same object.
      RelativeLayout llVehicleDialog = (RelativeLayout) rootView;

      // Lookups run in order; if both rv_vehicle and tv_vehicle_manage are absent, only rv_vehicle
      // is named in the exception.
      id = R.id.rv_vehicle;
      RecyclerView rvVehicle = ViewBindings.findChildViewById(rootView, id);
      if (rvVehicle == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_manage;
      AppCompatTextView tvVehicleManage = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleManage == null) {
        break missingId;
      }

      return new DialogVehiclePlateBinding((RelativeLayout) rootView, llVehicleDialog, rvVehicle,
          tvVehicleManage);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
