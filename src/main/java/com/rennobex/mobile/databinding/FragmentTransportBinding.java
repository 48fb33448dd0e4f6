/*
 * Binds the fragment_transport layout, whose root is a FrameLayout, to 14 typed view fields. The
 * inflate overloads create the tree and pass it to bind. bind checks each required ID beneath the
 * root in declaration order and constructs the binding only if all are present. Otherwise it
 * throws a NullPointerException naming the first absent ID. The resulting object is immutable and
 * simply hands out the views it found.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.MarqueeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Final with a private constructor, so every instance comes from bind and has all 14 fields
 * filled.
 */
public final class FragmentTransportBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class; a layout whose root changes
   * type fails at that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field mirrors one layout ID, for example btnTransQuery for btn_trans_query, and is
   * never null on a returned binding.
   */
  @NonNull
  public final Banner bannerTransport;

  @NonNull
  public final AppCompatTextView btnTransQuery;

  @NonNull
  public final LinearLayoutCompat llNeedDealtWithTips;

  @NonNull
  public final LinearLayoutCompat llTransportDate;

  @NonNull
  public final MarqueeTextView mtvNeedDealtWithTips;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final SmartRefreshLayout srlTransport;

  @NonNull
  public final AppCompatTextView tvDeportDate;

  @NonNull
  public final AppCompatTextView tvDeportDay;

  @NonNull
  public final AppCompatTextView tvTransportCity;

  @NonNull
  public final AppCompatTextView tvTransportEndCity;

  @NonNull
  public final AppCompatTextView tvTransportEndCityTips;

  @NonNull
  public final AppCompatTextView tvTransportStartCity;

  @NonNull
  public final AppCompatTextView tvTransportStartCityTips;

  /**
   * Plain assignment in parameter order; all validation lives in bind.
   */
  private FragmentTransportBinding(@NonNull FrameLayout rootView, @NonNull Banner bannerTransport,
      @NonNull AppCompatTextView btnTransQuery, @NonNull LinearLayoutCompat llNeedDealtWithTips,
      @NonNull LinearLayoutCompat llTransportDate, @NonNull MarqueeTextView mtvNeedDealtWithTips,
      @NonNull RecyclerView rvMenu, @NonNull SmartRefreshLayout srlTransport,
      @NonNull AppCompatTextView tvDeportDate, @NonNull AppCompatTextView tvDeportDay,
      @NonNull AppCompatTextView tvTransportCity, @NonNull AppCompatTextView tvTransportEndCity,
      @NonNull AppCompatTextView tvTransportEndCityTips,
      @NonNull AppCompatTextView tvTransportStartCity,
      @NonNull AppCompatTextView tvTransportStartCityTips) {
    this.rootView = rootView;
    this.bannerTransport = bannerTransport;
    this.btnTransQuery = btnTransQuery;
    this.llNeedDealtWithTips = llNeedDealtWithTips;
    this.llTransportDate = llTransportDate;
    this.mtvNeedDealtWithTips = mtvNeedDealtWithTips;
    this.rvMenu = rvMenu;
    this.srlTransport = srlTransport;
    this.tvDeportDate = tvDeportDate;
    this.tvDeportDay = tvDeportDay;
    this.tvTransportCity = tvTransportCity;
    this.tvTransportEndCity = tvTransportEndCity;
    this.tvTransportEndCityTips = tvTransportEndCityTips;
    this.tvTransportStartCity = tvTransportStartCity;
    this.tvTransportStartCityTips = tvTransportStartCityTips;
  }

  /**
   * Returns the FrameLayout root, the same view that inflate produced or that bind was given.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are applied and the root stays
   * detached.
   */
  @NonNull
  public static FragmentTransportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, because the view is added with
   * parent.addView.
   */
  @NonNull
  public static FragmentTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself and the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_transport, parent, false);
    // Attaching by hand keeps the return value the same for both flag values.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing ID throws with the view already added to parent.
    return bind(root);
  }

  /**
   * Can wrap a tree inflated elsewhere; the view must be a FrameLayout and hold every required ID
   * below it.
   */
  @NonNull
  public static FragmentTransportBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, which after a break is the one that was not found.
    int id;
    // Any break from this block skips the constructor and lands on the throw below.
    missingId: {
      id = R.id.banner_transport;
      Banner bannerTransport = ViewBindings.findChildViewById(rootView, id);
      if (bannerTransport == null) {
        break missingId;
      }

      id = R.id.btn_trans_query;
      AppCompatTextView btnTransQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnTransQuery == null) {
        break missingId;
      }

      id = R.id.ll_need_dealt_with_tips;
      LinearLayoutCompat llNeedDealtWithTips = ViewBindings.findChildViewById(rootView, id);
      if (llNeedDealtWithTips == null) {
        break missingId;
      }

      id = R.id.ll_transport_date;
      LinearLayoutCompat llTransportDate = ViewBindings.findChildViewById(rootView, id);
      if (llTransportDate == null) {
        break missingId;
      }

      id = R.id.mtv_need_dealt_with_tips;
      MarqueeTextView mtvNeedDealtWithTips = ViewBindings.findChildViewById(rootView, id);
      if (mtvNeedDealtWithTips == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.srl_transport;
      SmartRefreshLayout srlTransport = ViewBindings.findChildViewById(rootView, id);
      if (srlTransport == null) {
        break missingId;
      }

      id = R.id.tv_deport_date;
      AppCompatTextView tvDeportDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeportDate == null) {
        break missingId;
      }

      // Example: if only tv_deport_day is absent, the first eight lookups succeed and this ninth
      // one breaks with id set to R.id.tv_deport_day. The remaining five are skipped.
      id = R.id.tv_deport_day;
      AppCompatTextView tvDeportDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDeportDay == null) {
        break missingId;
      }

      id = R.id.tv_transport_city;
      AppCompatTextView tvTransportCity = ViewBindings.findChildViewById(rootView, id);
      if (tvTransportCity == null) {
        break missingId;
      }

      id = R.id.tv_transport_end_city;
      AppCompatTextView tvTransportEndCity = ViewBindings.findChildViewById(rootView, id);
      if (tvTransportEndCity == null) {
        break missingId;
      }

      id = R.id.tv_transport_end_city_tips;
      AppCompatTextView tvTransportEndCityTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTransportEndCityTips == null) {
        break missingId;
      }

      id = R.id.tv_transport_start_city;
      AppCompatTextView tvTransportStartCity = ViewBindings.findChildViewById(rootView, id);
      if (tvTransportStartCity == null) {
        break missingId;
      }

      id = R.id.tv_transport_start_city_tips;
      AppCompatTextView tvTransportStartCityTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTransportStartCityTips == null) {
        break missingId;
      }

      // Only reached when all 14 views were found; the cast to FrameLayout happens here, after the
      // lookups.
      return new FragmentTransportBinding((FrameLayout) rootView, bannerTransport, btnTransQuery,
          llNeedDealtWithTips, llTransportDate, mtvNeedDealtWithTips, rvMenu, srlTransport,
          tvDeportDate, tvDeportDay, tvTransportCity, tvTransportEndCity, tvTransportEndCityTips,
          tvTransportStartCity, tvTransportStartCityTips);
    }
    // getResourceName gives the package, type and entry name of id, so the message points at the
    // exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces immediately at bind time rather than as a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
