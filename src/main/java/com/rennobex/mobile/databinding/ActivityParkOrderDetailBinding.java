/*
 * Gives typed, non-null references to the views of the park order detail layout so callers never
 * look ids up themselves. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds every required child once, stops at the first one absent, and hands the full set to
 * the private constructor. The pay type section is found as a plain view and wrapped in its own
 * LayoutPayTypeBinding, so its children are reached through layoutInclude. All fields are final
 * and point into the single tree returned by getRoot.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ActivityParkOrderDetailBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which returns it as a RelativeLayout rather than a plain
   * View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final AppCompatTextView btnSubmit;

  /**
   * Holds a nested binding that bind makes from the included view, not the view itself.
   */
  @NonNull
  public final LayoutPayTypeBinding layoutInclude;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final AppCompatTextView tvEntryTime;

  @NonNull
  public final AppCompatTextView tvInvoice;

  @NonNull
  public final AppCompatTextView tvOrderFlow;

  @NonNull
  public final AppCompatTextView tvParkName;

  @NonNull
  public final AppCompatTextView tvParkPaidAmount;

  @NonNull
  public final AppCompatTextView tvParkTotalAmount;

  @NonNull
  public final AppCompatTextView tvPlateNo;

  @NonNull
  public final AppCompatTextView tvTotalAmountNum;

  /**
   * Private, so bind is the only way to get an instance; that is what lets every field be marked
   * non-null.
   */
  private ActivityParkOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar actionToolbar, @NonNull AppCompatTextView btnSubmit,
      @NonNull LayoutPayTypeBinding layoutInclude, @NonNull LinearLayoutCompat llBottom,
      @NonNull AppCompatTextView tvEntryTime, @NonNull AppCompatTextView tvInvoice,
      @NonNull AppCompatTextView tvOrderFlow, @NonNull AppCompatTextView tvParkName,
      @NonNull AppCompatTextView tvParkPaidAmount, @NonNull AppCompatTextView tvParkTotalAmount,
      @NonNull AppCompatTextView tvPlateNo, @NonNull AppCompatTextView tvTotalAmountNum) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.btnSubmit = btnSubmit;
    this.layoutInclude = layoutInclude;
    this.llBottom = llBottom;
    this.tvEntryTime = tvEntryTime;
    this.tvInvoice = tvInvoice;
    this.tvOrderFlow = tvOrderFlow;
    this.tvParkName = tvParkName;
    this.tvParkPaidAmount = tvParkPaidAmount;
    this.tvParkTotalAmount = tvParkTotalAmount;
    this.tvPlateNo = tvPlateNo;
    this.tvTotalAmountNum = tvTotalAmountNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than the parent,
    // while still taking layout parameters from the parent when one is given. Attaching is then
    // done by hand. With attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_park_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkOrderDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Lookups run in declaration order, so when several views are missing the one reported is the
    // first checked, action_toolbar before btn_submit and so on.
    missingId: {
      id = R.id.action_toolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.layout_include;
      View layoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutInclude == null) {
        break missingId;
      }
      // An exception from the nested bind propagates from here, before the views after it, such as
      // ll_bottom, are checked.
      LayoutPayTypeBinding binding_layoutInclude = LayoutPayTypeBinding.bind(layoutInclude);

      id = R.id.ll_bottom;
      LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_entry_time;
      AppCompatTextView tvEntryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryTime == null) {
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

      id = R.id.tv_total_amount_num;
      AppCompatTextView tvTotalAmountNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountNum == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type gives
      // a ClassCastException here rather than the missing-view error.
      return new ActivityParkOrderDetailBinding((RelativeLayout) rootView, actionToolbar,
          btnSubmit, binding_layoutInclude, llBottom, tvEntryTime, tvInvoice, tvOrderFlow,
          tvParkName, tvParkPaidAmount, tvParkTotalAmount, tvPlateNo, tvTotalAmountNum);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so a
    // missing plate number view is reported with a name ending in id/tv_plate_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
