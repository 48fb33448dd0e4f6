/*
 * Gives typed, non-null references to the views of the finished park order layout, including a
 * SmartRefreshLayout and text views for entry and exit time, place and amounts. Inflation and
 * binding follow one path: each inflate overload builds the tree and calls bind. bind fetches
 * every required child, aborts on the first absent one with its resource name, and otherwise
 * passes them all to the private constructor. The resulting object is immutable and only mirrors
 * views owned by the tree returned from getRoot.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityParkOrderFinishedBinding implements ViewBinding {
  /**
   * Not public; callers get it from getRoot, typed as the RelativeLayout the layout is expected to
   * start with.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final AppCompatTextView tvEntryTime;

  @NonNull
  public final AppCompatTextView tvExitTime;

  @NonNull
  public final AppCompatTextView tvInvoice;

  @NonNull
  public final AppCompatTextView tvOrderFlow;

  @NonNull
  public final AppCompatTextView tvParkName;

  @NonNull
  public final AppCompatTextView tvParkPaidAmount;

  @NonNull
  public final AppCompatTextView tvParkPlace;

  @NonNull
  public final AppCompatTextView tvParkTotalAmount;

  @NonNull
  public final AppCompatTextView tvPlateNo;

  /**
   * Only bind calls this, after checking each argument, so no field can be null.
   */
  private ActivityParkOrderFinishedBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar actionToolbar, @NonNull SmartRefreshLayout refresh,
      @NonNull AppCompatTextView tvEntryTime, @NonNull AppCompatTextView tvExitTime,
      @NonNull AppCompatTextView tvInvoice, @NonNull AppCompatTextView tvOrderFlow,
      @NonNull AppCompatTextView tvParkName, @NonNull AppCompatTextView tvParkPaidAmount,
      @NonNull AppCompatTextView tvParkPlace, @NonNull AppCompatTextView tvParkTotalAmount,
      @NonNull AppCompatTextView tvPlateNo) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.refresh = refresh;
    this.tvEntryTime = tvEntryTime;
    this.tvExitTime = tvExitTime;
    this.tvInvoice = tvInvoice;
    this.tvOrderFlow = tvOrderFlow;
    this.tvParkName = tvParkName;
    this.tvParkPaidAmount = tvParkPaidAmount;
    this.tvParkPlace = tvParkPlace;
    this.tvParkTotalAmount = tvParkTotalAmount;
    this.tvPlateNo = tvPlateNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkOrderFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container to derive layout parameters from and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkOrderFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the inflated root, not the parent. The
    // optional manual addView keeps the effect of attachToParent, and needs a non-null parent when
    // it is true.
    View root = inflater.inflate(R.layout.activity_park_order_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkOrderFinishedBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each null result breaks out of this block to the throw below; the order of lookups decides
    // which id is named when more than one view is absent.
    missingId: {
      id = R.id.action_toolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tv_entry_time;
      AppCompatTextView tvEntryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryTime == null) {
        break missingId;
      }

      id = R.id.tv_exit_time;
      AppCompatTextView tvExitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExitTime == null) {
        break missingId;
      }

      id = R.id.tv_invoice;
      AppCompatTextView tvInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoice == null) {
        break missingId;
      }

      id = R.id.tv_order_flow;
      AppCompatTextView tvOrderFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderFlow == null) {
        break missingId;
      }

      id = R.id.tv_park_name;
      AppCompatTextView tvParkName = ViewBindings.findChildViewById(rootView, id);
      if (tvParkName == null) {
        break missingId;
      }

      id = R.id.tv_park_paid_amount;
      AppCompatTextView tvParkPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvParkPaidAmount == null) {
        break missingId;
      }

      id = R.id.tv_park_place;
      AppCompatTextView tvParkPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvParkPlace == null) {
        break missingId;
      }

      id = R.id.tv_park_total_amount;
      AppCompatTextView tvParkTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvParkTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_plate_no;
      AppCompatTextView tvPlateNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateNo == null) {
        break missingId;
      }

      // If the layout's root is not a RelativeLayout, this cast fails with ClassCastException even
      // though every child was found.
      return new ActivityParkOrderFinishedBinding((RelativeLayout) rootView, actionToolbar, refresh,
          tvEntryTime, tvExitTime, tvInvoice, tvOrderFlow, tvParkName, tvParkPaidAmount,
          tvParkPlace, tvParkTotalAmount, tvPlateNo);
    }
    // id still holds the value set just before the failed lookup, for example R.id.tv_exit_time if
    // that view is absent, and getResourceName maps it to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
