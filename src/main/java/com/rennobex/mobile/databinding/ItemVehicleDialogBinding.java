/*
 * Binds the item_vehicle_dialog layout, a LinearLayoutCompat root with an image view and two plain
 * text views, so each child can be read through a final field. Inflation leaves attachment to an
 * explicit addView call, and then bind resolves the three children in order. A missing child stops
 * the process with a NullPointerException naming its id, and no binding is created.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ItemVehicleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivPlateNoSelect;

  /**
   * Typed as plain TextView, so any TextView subclass placed at this id satisfies the lookup.
   */
  @NonNull
  public final TextView tvItemVehicleColor;

  @NonNull
  public final TextView tvItemVehicleNo;

  private ItemVehicleDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivPlateNoSelect, @NonNull TextView tvItemVehicleColor,
      @NonNull TextView tvItemVehicleNo) {
    this.rootView = rootView;
    this.ivPlateNoSelect = ivPlateNoSelect;
    this.tvItemVehicleColor = tvItemVehicleColor;
    this.tvItemVehicleNo = tvItemVehicleNo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form produces a detached item with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it always returns the vehicle item itself.
    View root = inflater.inflate(R.layout.item_vehicle_dialog, parent, false);
    // Needs a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run from the image to the vehicle number. The first absent child sets the reported id
    // and skips construction.
    missingId: {
      id = R.id.iv_plate_no_select;
      AppCompatImageView ivPlateNoSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivPlateNoSelect == null) {
        break missingId;
      }

      id = R.id.tv_item_vehicle_color;
      TextView tvItemVehicleColor = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVehicleColor == null) {
        break missingId;
      }

      id = R.id.tv_item_vehicle_no;
      // The lookup's result is cast to TextView; a view of an unrelated type at this id throws
      // ClassCastException.
      TextView tvItemVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVehicleNo == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so bind also rejects a root of any other view
      // type.
      return new ItemVehicleDialogBinding((LinearLayoutCompat) rootView, ivPlateNoSelect,
          tvItemVehicleColor, tvItemVehicleNo);
    }
    // Reports the failing view by its full resource name instead of its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
