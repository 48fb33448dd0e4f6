/*
 * Inflates the activity_switch_city layout under a RelativeLayout root and binds eleven views
 * below it. They are the project's AbnormalView and MyLetterListView widgets, an edit text, two
 * LinearLayoutCompat containers, a nested RelativeLayout, two RecyclerViews and three text views.
 * All are exposed as public final fields. The inflate overloads hand the new tree to bind, which
 * checks the ids in a fixed order. It returns a complete binding or throws for the first id it
 * cannot find. rlStationSearch is found by lookup, so it is a view below the root, not the root
 * itself.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.AbnormalView;
import com.rennobex.mobile.widget.MyLetterListView;

public final class ActivitySwitchCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AbnormalView abnormalView;

  @NonNull
  public final AppCompatEditText etStationSearch;

  @NonNull
  public final LinearLayoutCompat llPopCitySearch;

  @NonNull
  public final LinearLayoutCompat llPopEditSearch;

  @NonNull
  public final MyLetterListView mllvCitySwitch;

  @NonNull
  public final RelativeLayout rlStationSearch;

  @NonNull
  public final RecyclerView rvCitySwitch;

  @NonNull
  public final RecyclerView rvStationSearch;

  @NonNull
  public final AppCompatTextView tvCitySearch;

  @NonNull
  public final AppCompatTextView tvOverlay;

  @NonNull
  public final AppCompatTextView tvSearchCancel;

  /**
   * Reached only from bind once all eleven lookups are non-null, so every field holds a found view
   * and none is reassigned.
   */
  private ActivitySwitchCityBinding(@NonNull RelativeLayout rootView,
      @NonNull AbnormalView abnormalView, @NonNull AppCompatEditText etStationSearch,
      @NonNull LinearLayoutCompat llPopCitySearch, @NonNull LinearLayoutCompat llPopEditSearch,
      @NonNull MyLetterListView mllvCitySwitch, @NonNull RelativeLayout rlStationSearch,
      @NonNull RecyclerView rvCitySwitch, @NonNull RecyclerView rvStationSearch,
      @NonNull AppCompatTextView tvCitySearch, @NonNull AppCompatTextView tvOverlay,
      @NonNull AppCompatTextView tvSearchCancel) {
    this.rootView = rootView;
    this.abnormalView = abnormalView;
    this.etStationSearch = etStationSearch;
    this.llPopCitySearch = llPopCitySearch;
    this.llPopEditSearch = llPopEditSearch;
    this.mllvCitySwitch = mllvCitySwitch;
    this.rlStationSearch = rlStationSearch;
    this.rvCitySwitch = rvCitySwitch;
    this.rvStationSearch = rvStationSearch;
    this.tvCitySearch = tvCitySearch;
    this.tvOverlay = tvOverlay;
    this.tvSearchCancel = tvSearchCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchCityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root has no parent layout parameters. The
    // caller is responsible for putting getRoot() on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout root, which bind needs. Attaching,
    // when requested, happens afterwards through addView on parent.
    View root = inflater.inflate(R.layout.activity_switch_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchCityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id the exception names when several are absent.
      // abnormal_view is checked first and tv_search_cancel last.
      id = R.id.abnormal_view;
      AbnormalView abnormalView = ViewBindings.findChildViewById(rootView, id);
      if (abnormalView == null) {
        break missingId;
      }

      id = R.id.et_station_search;
      AppCompatEditText etStationSearch = ViewBindings.findChildViewById(rootView, id);
      if (etStationSearch == null) {
        break missingId;
      }

      id = R.id.ll_pop_city_search;
      LinearLayoutCompat llPopCitySearch = ViewBindings.findChildViewById(rootView, id);
      if (llPopCitySearch == null) {
        break missingId;
      }

      id = R.id.ll_pop_edit_search;
      LinearLayoutCompat llPopEditSearch = ViewBindings.findChildViewById(rootView, id);
      if (llPopEditSearch == null) {
        break missingId;
      }

      id = R.id.mllv_city_switch;
      // findChildViewById infers its return type from the assignment, so a view with this id but
      // another class fails with ClassCastException here rather than returning null.
      MyLetterListView mllvCitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (mllvCitySwitch == null) {
        break missingId;
      }

      id = R.id.rl_station_search;
      RelativeLayout rlStationSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlStationSearch == null) {
        break missingId;
      }

      id = R.id.rv_city_switch;
      RecyclerView rvCitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (rvCitySwitch == null) {
        break missingId;
      }

      id = R.id.rv_station_search;
      RecyclerView rvStationSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvStationSearch == null) {
        break missingId;
      }

      id = R.id.tv_city_search;
      AppCompatTextView tvCitySearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCitySearch == null) {
        break missingId;
      }

      id = R.id.tv_overlay;
      AppCompatTextView tvOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvOverlay == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      AppCompatTextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's top view is not a RelativeLayout, even
      // though all eleven children were found.
      return new ActivitySwitchCityBinding((RelativeLayout) rootView, abnormalView, etStationSearch,
          llPopCitySearch, llPopEditSearch, mllvCitySwitch, rlStationSearch, rvCitySwitch,
          rvStationSearch, tvCitySearch, tvOverlay, tvSearchCancel);
    }
    // id is the value set just before the failed check. With only rv_station_search missing, the
    // message ends in ":id/rv_station_search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
