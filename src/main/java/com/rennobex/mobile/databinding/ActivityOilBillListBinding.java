/*
 * Looks up thirteen child views of an inflated layout by id and keeps each in a public final
 * field, with the LinearLayoutCompat root returned by getRoot. The two inflate methods inflate
 * R.layout.activity_oil_bill_list and hand the result to bind, which is the only path that calls
 * the private constructor. bind checks the ids one after another. At the first one it cannot find,
 * it leaves the labeled block and throws a NullPointerException naming that id, so an instance
 * exists only when every view was found.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances never change after construction: every field is final and set once, and none is null
 * because bind rejects a missing view before it constructs anything.
 */
public final class ActivityOilBillListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final AppCompatTextView footerEnd;

  @NonNull
  public final LinearLayoutCompat llFiltrate;

  @NonNull
  public final SmartRefreshLayout refreshBill;

  @NonNull
  public final RecyclerView rvOilNumBill;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final AppCompatTextView tvFiltrateMonth;

  @NonNull
  public final AppCompatTextView tvFiltrateYear;

  @NonNull
  public final AppCompatTextView tvNeedAmount;

  @NonNull
  public final AppCompatTextView tvPaidAmount;

  @NonNull
  public final AppCompatTextView tvTotalNum;

  @NonNull
  public final AppCompatTextView tvTotalScant;

  @NonNull
  public final View viewShade;

  /**
   * Private so that bind, after checking every lookup, is the only way to build an instance; the
   * arguments are stored as given, in the same order as the fields.
   */
  private ActivityOilBillListBinding(
      @NonNull LinearLayoutCompat rootView, @NonNull Toolbar actionToolbar,
      @NonNull AppCompatTextView footerEnd, @NonNull LinearLayoutCompat llFiltrate,
      @NonNull SmartRefreshLayout refreshBill, @NonNull RecyclerView rvOilNumBill,
      @NonNull RecyclerView rvOrder, @NonNull AppCompatTextView tvFiltrateMonth,
      @NonNull AppCompatTextView tvFiltrateYear, @NonNull AppCompatTextView tvNeedAmount,
      @NonNull AppCompatTextView tvPaidAmount, @NonNull AppCompatTextView tvTotalNum,
      @NonNull AppCompatTextView tvTotalScant, @NonNull View viewShade) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.footerEnd = footerEnd;
    this.llFiltrate = llFiltrate;
    this.refreshBill = refreshBill;
    this.rvOilNumBill = rvOilNumBill;
    this.rvOrder = rvOrder;
    this.tvFiltrateMonth = tvFiltrateMonth;
    this.tvFiltrateYear = tvFiltrateYear;
    this.tvNeedAmount = tvNeedAmount;
    this.tvPaidAmount = tvPaidAmount;
    this.tvTotalNum = tvTotalNum;
    this.tvTotalScant = tvTotalScant;
    this.viewShade = viewShade;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent the root takes no layout params
   * from one and is attached to nothing.
   */
  @NonNull
  public static ActivityOilBillListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds its children; a missing view
   * ends in bind's NullPointerException rather than a partly filled instance.
   */
  @NonNull
  public static ActivityOilBillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while parent still supplies layout
    // params, so the call returns the layout's own root rather than parent, and that root is what
    // bind searches.
    View root = inflater.inflate(R.layout.activity_oil_bill_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose root is a LinearLayoutCompat and which holds all thirteen ids; a root
   * of another type fails at the cast before the constructor call.
   */
  @NonNull
  public static ActivityOilBillListBinding bind(@NonNull View rootView) {
    // Holds the id tried last, so after a break it names exactly the view that was not found.
    int id;
    // A labeled block: each break jumps past its closing brace to the error path, while the
    // success path returns from inside it.
    missingId: {
      id = R.id.action_toolbar;
      // findChildViewById returns null when nothing under rootView carries the id; its result is
      // cast to the variable's type, so a view with this id but of another class fails with
      // ClassCastException instead.
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.footer_end;
      AppCompatTextView footerEnd = ViewBindings.findChildViewById(rootView, id);
      if (footerEnd == null) {
        break missingId;
      }

      id = R.id.ll_filtrate;
      LinearLayoutCompat llFiltrate = ViewBindings.findChildViewById(rootView, id);
      if (llFiltrate == null) {
        break missingId;
      }

      id = R.id.refresh_bill;
      SmartRefreshLayout refreshBill = ViewBindings.findChildViewById(rootView, id);
      if (refreshBill == null) {
        break missingId;
      }

      id = R.id.rv_oil_num_bill;
      RecyclerView rvOilNumBill = ViewBindings.findChildViewById(rootView, id);
      if (rvOilNumBill == null) {
        break missingId;
      }

      id = R.id.rv_order;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.tv_filtrate_month;
      AppCompatTextView tvFiltrateMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvFiltrateMonth == null) {
        break missingId;
      }

      id = R.id.tv_filtrate_year;
      AppCompatTextView tvFiltrateYear = ViewBindings.findChildViewById(rootView, id);
      if (tvFiltrateYear == null) {
        break missingId;
      }

      id = R.id.tv_need_amount;
      AppCompatTextView tvNeedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedAmount == null) {
        break missingId;
      }

      id = R.id.tv_paid_amount;
      AppCompatTextView tvPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      AppCompatTextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_total_scant;
      AppCompatTextView tvTotalScant = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScant == null) {
        break missingId;
      }

      // Last check. Order matters only for the message, because when several ids are absent only
      // the first one in this sequence is reported.
      id = R.id.view_shade;
      View viewShade = ViewBindings.findChildViewById(rootView, id);
      if (viewShade == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; rootView must be a LinearLayoutCompat or
      // this cast throws ClassCastException.
      return new ActivityOilBillListBinding((LinearLayoutCompat) rootView, actionToolbar,
          footerEnd, llFiltrate, refreshBill, rvOilNumBill, rvOrder, tvFiltrateMonth,
          tvFiltrateYear, tvNeedAmount, tvPaidAmount, tvTotalNum, tvTotalScant, viewShade);
    }
    // Only reached through a break. It turns the numeric id into its name, e.g.
    // com.rennobex.mobile:id/tv_total_num, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither bind nor inflate declares it; for example, with every other view
    // present and view_shade absent, the message ends with the name of view_shade.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
