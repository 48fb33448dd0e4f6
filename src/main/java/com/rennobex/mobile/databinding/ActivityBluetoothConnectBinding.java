/*
 * Binds the Bluetooth connect layout to its root and three children: a connect text view, a
 * RecyclerView and an error text view. inflate feeds the inflated root into bind. bind checks
 * btn_connect, then rv_ble_connect, then tv_ble_error, and returns a holder only if all three
 * exist. Otherwise it throws naming the first missing one.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

/**
 * Immutable after construction: the root and all three children are final and non-null.
 */
public final class ActivityBluetoothConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnConnect;

  @NonNull
  public final RecyclerView rvBleConnect;

  @NonNull
  public final AppCompatTextView tvBleError;

  private ActivityBluetoothConnectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnConnect, @NonNull RecyclerView rvBleConnect,
      @NonNull AppCompatTextView tvBleError) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.rvBleConnect = rvBleConnect;
    this.tvBleError = tvBleError;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the caller places the returned root itself.
   */
  @NonNull
  public static ActivityBluetoothConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and adding it is left to the attachToParent branch, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bluetooth_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothConnectBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // If btn_connect is present but rv_ble_connect is not, the second check breaks with id set to
    // rv_ble_connect, and tv_ble_error is never looked up.
    missingId: {
      id = R.id.btn_connect;
      AppCompatTextView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.rv_ble_connect;
      RecyclerView rvBleConnect = ViewBindings.findChildViewById(rootView, id);
      if (rvBleConnect == null) {
        break missingId;
      }

      id = R.id.tv_ble_error;
      AppCompatTextView tvBleError = ViewBindings.findChildViewById(rootView, id);
      if (tvBleError == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root and happens only after all three lookups
      // succeed.
      return new ActivityBluetoothConnectBinding((LinearLayoutCompat) rootView, btnConnect,
          rvBleConnect, tvBleError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
