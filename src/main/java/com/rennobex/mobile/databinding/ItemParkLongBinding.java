/*
 * Gives typed access to the root LinearLayoutCompat of the item_park_long layout and to five text
 * views inside it. inflate builds the layout and hands its root to bind, which looks up each child
 * id in a fixed order. bind throws NullPointerException naming the first id it cannot find, so
 * every returned instance has all references set. The object keeps no state beyond these final
 * references.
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

/**
 * Instances come only from bind through the private constructor, so a caller holding one can use
 * every public field without a null check.
 */
public final class ItemParkLongBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Declared as AppCompatTextView under the id btn_item_long_handle, so a click listener set on it
   * goes to that text view.
   */
  @NonNull
  public final AppCompatTextView btnItemLongHandle;

  @NonNull
  public final AppCompatTextView tvItemChargeDescSpe;

  @NonNull
  public final AppCompatTextView tvItemParkAddress;

  @NonNull
  public final AppCompatTextView tvItemParkDistance;

  @NonNull
  public final AppCompatTextView tvItemParkName;

  /**
   * Parameter order must match the argument order in bind, since all five child parameters are
   * AppCompatTextView and a mix-up would not fail to compile.
   */
  private ItemParkLongBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnItemLongHandle,
      @NonNull AppCompatTextView tvItemChargeDescSpe,
      @NonNull AppCompatTextView tvItemParkAddress,
      @NonNull AppCompatTextView tvItemParkDistance,
      @NonNull AppCompatTextView tvItemParkName) {
    this.rootView = rootView;
    this.btnItemLongHandle = btnItemLongHandle;
    this.tvItemChargeDescSpe = tvItemChargeDescSpe;
    this.tvItemParkAddress = tvItemParkAddress;
    this.tvItemParkDistance = tvItemParkDistance;
    this.tvItemParkName = tvItemParkName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParkLongBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root has no parent-based layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParkLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout attributes are resolved into the parent's
    // params type; passing false leaves attaching to the next step.
    View root = inflater.inflate(R.layout.item_park_long, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParkLongBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_item_long_handle;
      // The first lookup; if the layout lacks btn_item_long_handle, no other id is checked and the
      // error names this one.
      AppCompatTextView btnItemLongHandle = ViewBindings.findChildViewById(rootView, id);
      if (btnItemLongHandle == null) {
        break missingId;
      }

      id = R.id.tv_item_charge_desc_spe;
      AppCompatTextView tvItemChargeDescSpe = ViewBindings.findChildViewById(rootView, id);
      if (tvItemChargeDescSpe == null) {
        break missingId;
      }

      id = R.id.tv_item_park_address;
      AppCompatTextView tvItemParkAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvItemParkAddress == null) {
        break missingId;
      }

      id = R.id.tv_item_park_distance;
      AppCompatTextView tvItemParkDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvItemParkDistance == null) {
        break missingId;
      }

      id = R.id.tv_item_park_name;
      AppCompatTextView tvItemParkName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemParkName == null) {
        break missingId;
      }

      // Built only once all five lookups succeeded. The root must be a LinearLayoutCompat, or the
      // cast throws ClassCastException.
      return new ItemParkLongBinding((LinearLayoutCompat) rootView, btnItemLongHandle,
          tvItemChargeDescSpe, tvItemParkAddress, tvItemParkDistance, tvItemParkName);
    }
    // id still holds the value from the failed step, and getResourceName expands it to the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
