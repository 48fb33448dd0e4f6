/*
 * Binds the activity_bus_list layout to typed fields: it either inflates
 * R.layout.activity_bus_list or takes an already inflated root, looks up seventeen child views by
 * id, and hands them with the root to the private constructor. Both inflate overloads end in bind,
 * so every instance comes from the same lookup. bind checks the ids one at a time in a fixed
 * order. On the first one it cannot find, it throws a NullPointerException naming that id instead
 * of returning a binding, so every public field of a returned instance is non-null.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.AbnormalView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds view references and no other state; because the fields are final, an instance stays tied
 * to the views it found in bind and cannot be re-pointed at another tree.
 */
public final class ActivityBusListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which ViewBinding requires; it is the same view
   * passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AbnormalView abnormalView;

  @NonNull
  public final Toolbar actionToolbarBus;

  @NonNull
  public final AppCompatTextView actionToolbarTitleBus;

  @NonNull
  public final AppCompatTextView btnQuery;

  @NonNull
  public final AppCompatImageView ivBusCalendar;

  @NonNull
  public final LinearLayoutCompat popStationSelect;

  @NonNull
  public final AppCompatRadioButton rbSortPrice;

  @NonNull
  public final AppCompatRadioButton rbSortTime;

  @NonNull
  public final SmartRefreshLayout refreshBus;

  @NonNull
  public final RadioGroup rgSortFilter;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final RecyclerView rvBusDate;

  @NonNull
  public final RecyclerView rvBusTrans;

  @NonNull
  public final AppCompatTextView tvEndStation;

  @NonNull
  public final AppCompatTextView tvFilterTime;

  @NonNull
  public final AppCompatTextView tvStartStation;

  @NonNull
  public final View viewLineFilter;

  /**
   * Private, so instances are made only by bind after every lookup has succeeded; the arguments
   * are stored without checks.
   */
  private ActivityBusListBinding(@NonNull RelativeLayout rootView,
      @NonNull AbnormalView abnormalView, @NonNull Toolbar actionToolbarBus,
      @NonNull AppCompatTextView actionToolbarTitleBus, @NonNull AppCompatTextView btnQuery,
      @NonNull AppCompatImageView ivBusCalendar, @NonNull LinearLayoutCompat popStationSelect,
      @NonNull AppCompatRadioButton rbSortPrice, @NonNull AppCompatRadioButton rbSortTime,
      @NonNull SmartRefreshLayout refreshBus, @NonNull RadioGroup rgSortFilter,
      @NonNull RelativeLayout rlDate, @NonNull RecyclerView rvBusDate,
      @NonNull RecyclerView rvBusTrans, @NonNull AppCompatTextView tvEndStation,
      @NonNull AppCompatTextView tvFilterTime, @NonNull AppCompatTextView tvStartStation,
      @NonNull View viewLineFilter) {
    this.rootView = rootView;
    this.abnormalView = abnormalView;
    this.actionToolbarBus = actionToolbarBus;
    this.actionToolbarTitleBus = actionToolbarTitleBus;
    this.btnQuery = btnQuery;
    this.ivBusCalendar = ivBusCalendar;
    this.popStationSelect = popStationSelect;
    this.rbSortPrice = rbSortPrice;
    this.rbSortTime = rbSortTime;
    this.refreshBus = refreshBus;
    this.rgSortFilter = rgSortFilter;
    this.rlDate = rlDate;
    this.rvBusDate = rvBusDate;
    this.rvBusTrans = rvBusTrans;
    this.tvEndStation = tvEndStation;
    this.tvFilterTime = tvFilterTime;
    this.tvStartStation = tvStartStation;
    this.viewLineFilter = viewLineFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container from which to build layout params for the
    // root from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly;
   * when it is false, parent may be null and is used only to give the root layout params.
   */
  @NonNull
  public static ActivityBusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here so the call returns the layout's own root rather than parent; bind needs
    // that root, and attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_bus_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an activity_bus_list tree, because findChildViewById searches inside the
   * root's children and never matches the root itself.
   */
  @NonNull
  public static ActivityBusListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this order, so when several views are absent the message names the
      // earliest one; for example, if both btn_query and tv_end_station are missing, btn_query is
      // reported because its check comes first.
      id = R.id.abnormal_view;
      AbnormalView abnormalView = ViewBindings.findChildViewById(rootView, id);
      if (abnormalView == null) {
        break missingId;
      }

      id = R.id.action_toolbar_bus;
      Toolbar actionToolbarBus = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarBus == null) {
        break missingId;
      }

      id = R.id.action_toolbar_title_bus;
      AppCompatTextView actionToolbarTitleBus = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarTitleBus == null) {
        break missingId;
      }

      id = R.id.btn_query;
      AppCompatTextView btnQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.iv_bus_calendar;
      AppCompatImageView ivBusCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivBusCalendar == null) {
        break missingId;
      }

      id = R.id.pop_station_select;
      LinearLayoutCompat popStationSelect = ViewBindings.findChildViewById(rootView, id);
      if (popStationSelect == null) {
        break missingId;
      }

      id = R.id.rb_sort_price;
      AppCompatRadioButton rbSortPrice = ViewBindings.findChildViewById(rootView, id);
      if (rbSortPrice == null) {
        break missingId;
      }

      id = R.id.rb_sort_time;
      AppCompatRadioButton rbSortTime = ViewBindings.findChildViewById(rootView, id);
      if (rbSortTime == null) {
        break missingId;
      }

      id = R.id.refresh_bus;
      SmartRefreshLayout refreshBus = ViewBindings.findChildViewById(rootView, id);
      if (refreshBus == null) {
        break missingId;
      }

      id = R.id.rg_sort_filter;
      RadioGroup rgSortFilter = ViewBindings.findChildViewById(rootView, id);
      if (rgSortFilter == null) {
        break missingId;
      }

      id = R.id.rl_date;
      RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.rv_bus_date;
      RecyclerView rvBusDate = ViewBindings.findChildViewById(rootView, id);
      if (rvBusDate == null) {
        break missingId;
      }

      id = R.id.rv_bus_trans;
      RecyclerView rvBusTrans = ViewBindings.findChildViewById(rootView, id);
      if (rvBusTrans == null) {
        break missingId;
      }

      id = R.id.tv_end_station;
      AppCompatTextView tvEndStation = ViewBindings.findChildViewById(rootView, id);
      if (tvEndStation == null) {
        break missingId;
      }

      id = R.id.tv_filter_time;
      AppCompatTextView tvFilterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTime == null) {
        break missingId;
      }

      id = R.id.tv_start_station;
      AppCompatTextView tvStartStation = ViewBindings.findChildViewById(rootView, id);
      if (tvStartStation == null) {
        break missingId;
      }

      id = R.id.view_line_filter;
      View viewLineFilter = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFilter == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a root of any other type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityBusListBinding((RelativeLayout) rootView, abnormalView, actionToolbarBus,
          actionToolbarTitleBus, btnQuery, ivBusCalendar, popStationSelect, rbSortPrice, rbSortTime,
          refreshBus, rgSortFilter, rlDate, rvBusDate, rvBusTrans, tvEndStation, tvFilterTime,
          tvStartStation, viewLineFilter);
    }
    // Turns the numeric id into its full resource name, such as "com.rennobex.mobile:id/btn_query",
    // so the exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup ends in this exception rather than a null return or a binding with null
    // fields, so callers can rely on every field being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
