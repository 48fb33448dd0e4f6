/*
 * Binds the footer_item_vehicle_add layout, a LinearLayoutCompat root with a footer_vehicle_add
 * container and an item_vehicle_add text view somewhere below it. Both inflate overloads pass the
 * new root to bind, which resolves the two ids in order and throws NullPointerException naming the
 * first one not found.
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

public final class FooterItemVehicleAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat footerVehicleAdd;

  @NonNull
  public final AppCompatTextView itemVehicleAdd;

  private FooterItemVehicleAddBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat footerVehicleAdd, @NonNull AppCompatTextView itemVehicleAdd) {
    this.rootView = rootView;
    this.footerVehicleAdd = footerVehicleAdd;
    this.itemVehicleAdd = itemVehicleAdd;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterItemVehicleAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterItemVehicleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the explicit addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.footer_item_vehicle_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterItemVehicleAddBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // footer_vehicle_add is searched for below the root, so it cannot match the root view even
      // if the root carried that id; it must be a descendant.
      id = R.id.footer_vehicle_add;
      LinearLayoutCompat footerVehicleAdd = ViewBindings.findChildViewById(rootView, id);
      if (footerVehicleAdd == null) {
        break missingId;
      }

      id = R.id.item_vehicle_add;
      AppCompatTextView itemVehicleAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemVehicleAdd == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the root cast throws ClassCastException if the
      // layout's top view is not a LinearLayoutCompat.
      return new FooterItemVehicleAddBinding((LinearLayoutCompat) rootView, footerVehicleAdd,
          itemVehicleAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
