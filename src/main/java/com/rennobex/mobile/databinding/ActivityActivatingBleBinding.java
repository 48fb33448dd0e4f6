/*
 * Binds the activating-ble layout: a BleStepView, connect and scan text views and an order
 * RecyclerView under a LinearLayoutCompat root. inflate builds R.layout.activity_activating_ble
 * and passes the root to bind, which either returns a binding with all four children or throws on
 * the first missing one.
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
import com.rennobex.mobile.widget.BleStepView;

/** ActivityActivatingBleBinding.java **/
public final class ActivityActivatingBleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BleStepView bsvActivating;

  @NonNull
  public final AppCompatTextView btnConnect;

  @NonNull
  public final AppCompatTextView btnScan;

  @NonNull
  public final RecyclerView rvOrderInfo;

  private ActivityActivatingBleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BleStepView bsvActivating, @NonNull AppCompatTextView btnConnect,
      @NonNull AppCompatTextView btnScan, @NonNull RecyclerView rvOrderInfo) {
    this.rootView = rootView;
    this.bsvActivating = bsvActivating;
    this.btnConnect = btnConnect;
    this.btnScan = btnScan;
    this.rvOrderInfo = rvOrderInfo;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivatingBleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; equivalent to the three-argument form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivatingBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; when attachToParent is true the root
    // is added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_activating_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivatingBleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks bsv_activating, btn_connect, btn_scan and rv_order_info in that order; a null breaks
    // out with id set to that lookup, so if btn_scan is absent the error names btn_scan even when
    // rv_order_info is also absent.
    missingId: {
      id = R.id.bsv_activating;
      BleStepView bsvActivating = ViewBindings.findChildViewById(rootView, id);
      if (bsvActivating == null) {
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

      id = R.id.rv_order_info;
      RecyclerView rvOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderInfo == null) {
        break missingId;
      }

      // The root cast is checked only after all four lookups succeed.
      return new ActivityActivatingBleBinding((LinearLayoutCompat) rootView, bsvActivating,
          btnConnect, btnScan, rvOrderInfo);
    }
    // Converts the failed id to its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
