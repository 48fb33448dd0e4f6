/*
 * Binds the item_bluetooth_device_list row, a LinearLayoutCompat root with a single checkbox
 * holding the device name. inflate loads the layout and hands it to bind. bind finds the checkbox
 * by ID, or throws a NullPointerException naming it if it is missing.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ItemBluetoothDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox cbDeviceListItemName;

  /**
   * Private, so the only way to get an instance is through bind with the checkbox already found.
   */
  private ItemBluetoothDeviceListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox cbDeviceListItemName) {
    this.rootView = rootView;
    this.cbDeviceListItemName = cbDeviceListItemName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBluetoothDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBluetoothDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so the inflated root, not parent, goes to bind. A null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_bluetooth_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothDeviceListBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any exit from this block means cb_device_list_item_name was not found.
    missingId: {
      id = R.id.cb_device_list_item_name;
      AppCompatCheckBox cbDeviceListItemName = ViewBindings.findChildViewById(rootView, id);
      if (cbDeviceListItemName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new ItemBluetoothDeviceListBinding((LinearLayoutCompat) rootView,
          cbDeviceListItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
