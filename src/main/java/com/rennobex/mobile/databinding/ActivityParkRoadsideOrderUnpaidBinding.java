/*
 * Gives typed access to the views of the activity_park_roadside_order_unpaid layout. Callers
 * either inflate the layout through one of the two inflate methods or pass an existing root to
 * bind, and both paths end in bind. bind looks up fifteen child views by id in a fixed order and
 * either builds a binding that keeps them in final fields or throws when one is absent. Instances
 * share no state, and each field is set once in the private constructor.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ActivityParkRoadsideOrderUnpaidBinding implements ViewBinding {
  /**
   * The layout's own root, kept private and handed out only through getRoot; bind casts the view
   * it receives to LinearLayoutCompat, so a root of any other type fails with a ClassCastException
   * before construction.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final AppCompatTextView btnSubmit;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final LinearLayoutCompat llPayType;

  /**
   * rbPayEtc and rbPayThird are bound as two separate fields; this class does not link them or
   * choose which one is checked.
   */
  @NonNull
  public final AppCompatRadioButton rbPayEtc;

  @NonNull
  public final AppCompatRadioButton rbPayThird;

  /**
   * Only the reference is held; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvOrderRoadside;

  @NonNull
  public final AppCompatTextView tvInvoiceEmail;

  @NonNull
  public final AppCompatTextView tvInvoiceTaxpayerCode;

  @NonNull
  public final AppCompatTextView tvInvoiceTitle;

  @NonNull
  public final AppCompatTextView tvInvoiceType;

  @NonNull
  public final AppCompatTextView tvPaidInAmount;

  @NonNull
  public final AppCompatTextView tvPayAmount;

  @NonNull
  public final AppCompatTextView tvShowInvoiceDialog;

  @NonNull
  public final AppCompatTextView tvTotalAmount;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null; the constructor just stores them.
   */
  private ActivityParkRoadsideOrderUnpaidBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Toolbar actionToolbar, @NonNull AppCompatTextView btnSubmit,
      @NonNull LinearLayoutCompat llBottom, @NonNull LinearLayoutCompat llPayType,
      @NonNull AppCompatRadioButton rbPayEtc, @NonNull AppCompatRadioButton rbPayThird,
      @NonNull RecyclerView rvOrderRoadside, @NonNull AppCompatTextView tvInvoiceEmail,
      @NonNull AppCompatTextView tvInvoiceTaxpayerCode,
      @NonNull AppCompatTextView tvInvoiceTitle, @NonNull AppCompatTextView tvInvoiceType,
      @NonNull AppCompatTextView tvPaidInAmount, @NonNull AppCompatTextView tvPayAmount,
      @NonNull AppCompatTextView tvShowInvoiceDialog, @NonNull AppCompatTextView tvTotalAmount) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.btnSubmit = btnSubmit;
    this.llBottom = llBottom;
    this.llPayType = llPayType;
    this.rbPayEtc = rbPayEtc;
    this.rbPayThird = rbPayThird;
    this.rvOrderRoadside = rvOrderRoadside;
    this.tvInvoiceEmail = tvInvoiceEmail;
    this.tvInvoiceTaxpayerCode = tvInvoiceTaxpayerCode;
    this.tvInvoiceTitle = tvInvoiceTitle;
    this.tvInvoiceType = tvInvoiceType;
    this.tvPaidInAmount = tvPaidInAmount;
    this.tvPayAmount = tvPayAmount;
    this.tvShowInvoiceDialog = tvShowInvoiceDialog;
    this.tvTotalAmount = tvTotalAmount;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayoutCompat, so callers can use it as that
   * type without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityParkRoadsideOrderUnpaidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkRoadsideOrderUnpaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attachToRoot is fixed to false, so
    // inflate returns the layout's own root rather than the parent; bind needs that root to search
    // and cast.
    View root = inflater.inflate(R.layout.activity_park_roadside_order_unpaid, parent, false);
    // Attaching is done by hand afterwards; when attachToParent is true, parent must not be null,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that is already inflated, not only one from inflate. Each required id
   * is searched among the descendants of rootView, in field order, and the first null ends the
   * search. For example, if action_toolbar is found but btn_submit is not, id still holds
   * R.id.btn_submit when the block exits, and the remaining thirteen ids are never looked up.
   */
  @NonNull
  public static ActivityParkRoadsideOrderUnpaidBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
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

      id = R.id.ll_bottom;
      LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_pay_type;
      LinearLayoutCompat llPayType = ViewBindings.findChildViewById(rootView, id);
      if (llPayType == null) {
        break missingId;
      }

      id = R.id.rb_pay_etc;
      AppCompatRadioButton rbPayEtc = ViewBindings.findChildViewById(rootView, id);
      if (rbPayEtc == null) {
        break missingId;
      }

      id = R.id.rb_pay_third;
      AppCompatRadioButton rbPayThird = ViewBindings.findChildViewById(rootView, id);
      if (rbPayThird == null) {
        break missingId;
      }

      id = R.id.rv_order_roadside;
      RecyclerView rvOrderRoadside = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderRoadside == null) {
        break missingId;
      }

      id = R.id.tv_invoice_email;
      AppCompatTextView tvInvoiceEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceEmail == null) {
        break missingId;
      }

      id = R.id.tv_invoice_taxpayer_code;
      AppCompatTextView tvInvoiceTaxpayerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceTaxpayerCode == null) {
        break missingId;
      }

      id = R.id.tv_invoice_title;
      AppCompatTextView tvInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_invoice_type;
      AppCompatTextView tvInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceType == null) {
        break missingId;
      }

      id = R.id.tv_paid_in_amount;
      AppCompatTextView tvPaidInAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidInAmount == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount;
      AppCompatTextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_show_invoice_dialog;
      AppCompatTextView tvShowInvoiceDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvShowInvoiceDialog == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      AppCompatTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups return a view, so the binding is never built with
      // some views missing.
      return new ActivityParkRoadsideOrderUnpaidBinding((LinearLayoutCompat) rootView, actionToolbar,
          btnSubmit, llBottom, llPayType, rbPayEtc, rbPayThird, rvOrderRoadside, tvInvoiceEmail,
          tvInvoiceTaxpayerCode, tvInvoiceTitle, tvInvoiceType, tvPaidInAmount, tvPayAmount,
          tvShowInvoiceDialog, tvTotalAmount);
    }
    // getResourceName gives the full name, for example "com.rennobex.mobile:id/btn_submit", which
    // points straight at the failing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and other callers neither declare nor catch
    // it; the failure surfaces at the point where the binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
