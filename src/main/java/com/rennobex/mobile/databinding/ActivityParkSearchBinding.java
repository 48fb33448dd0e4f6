/*
 * Gives typed access to the views of the activity_park_search layout, which include a
 * SmartRefreshLayout holding a RecyclerView, an input field and location widgets. Both inflate
 * overloads delegate to bind. bind resolves twelve child ids in a fixed sequence and either
 * returns a binding whose final fields hold every view or throws on the first absent one. The
 * class keeps no shared or static state.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityParkSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind receives it as a plain View and casts it, so the layout's root
   * element must be a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat actionBar;

  @NonNull
  public final AppCompatTextView btnOpenLocation;

  @NonNull
  public final AppCompatTextView btnSearch;

  /**
   * Bound only as a reference; this class neither reads nor sets its text.
   */
  @NonNull
  public final AppCompatEditText etParkName;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivParkSearchLocationMsg;

  @NonNull
  public final LinearLayoutCompat llParkSearchLocation;

  @NonNull
  public final RecyclerView rvPark;

  /**
   * A view from the SmartRefreshLayout library, held like any other field; no refresh or load-more
   * listener is attached here.
   */
  @NonNull
  public final SmartRefreshLayout srlPark;

  @NonNull
  public final AppCompatTextView tvParkDistanceKm;

  @NonNull
  public final AppCompatTextView tvParkLocation;

  @NonNull
  public final AppCompatTextView tvParkSearchLocationMsg;

  private ActivityParkSearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat actionBar, @NonNull AppCompatTextView btnOpenLocation,
      @NonNull AppCompatTextView btnSearch, @NonNull AppCompatEditText etParkName,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivParkSearchLocationMsg,
      @NonNull LinearLayoutCompat llParkSearchLocation, @NonNull RecyclerView rvPark,
      @NonNull SmartRefreshLayout srlPark, @NonNull AppCompatTextView tvParkDistanceKm,
      @NonNull AppCompatTextView tvParkLocation, @NonNull AppCompatTextView tvParkSearchLocationMsg) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnOpenLocation = btnOpenLocation;
    this.btnSearch = btnSearch;
    this.etParkName = etParkName;
    this.ivBack = ivBack;
    this.ivParkSearchLocationMsg = ivParkSearchLocationMsg;
    this.llParkSearchLocation = llParkSearchLocation;
    this.rvPark = rvPark;
    this.srlPark = srlPark;
    this.tvParkDistanceKm = tvParkDistanceKm;
    this.tvParkLocation = tvParkLocation;
    this.tvParkSearchLocationMsg = tvParkSearchLocationMsg;
  }

  /**
   * Returns the same root that bind cast, typed as LinearLayoutCompat instead of the plain View
   * that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityParkSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate hands back the inflated root itself rather than the parent,
    // and bind must search and cast exactly that root.
    View root = inflater.inflate(R.layout.activity_park_search, parent, false);
    // A true flag with a null parent reaches addView on null, so callers pass a parent whenever
    // they ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the same order as the fields, and each one writes its id into id before the
   * null check. So if, say, rv_park is absent after seven successful lookups, the block exits with
   * id equal to R.id.rv_park, and srl_park and the later ids are not searched.
   */
  @NonNull
  public static ActivityParkSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.action_bar;
      LinearLayoutCompat actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_open_location;
      AppCompatTextView btnOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenLocation == null) {
        break missingId;
      }

      id = R.id.btn_search;
      AppCompatTextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_park_name;
      AppCompatEditText etParkName = ViewBindings.findChildViewById(rootView, id);
      if (etParkName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_park_search_location_msg;
      AppCompatImageView ivParkSearchLocationMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivParkSearchLocationMsg == null) {
        break missingId;
      }

      id = R.id.ll_park_search_location;
      LinearLayoutCompat llParkSearchLocation = ViewBindings.findChildViewById(rootView, id);
      if (llParkSearchLocation == null) {
        break missingId;
      }

      id = R.id.rv_park;
      RecyclerView rvPark = ViewBindings.findChildViewById(rootView, id);
      if (rvPark == null) {
        break missingId;
      }

      id = R.id.srl_park;
      SmartRefreshLayout srlPark = ViewBindings.findChildViewById(rootView, id);
      if (srlPark == null) {
        break missingId;
      }

      id = R.id.tv_park_distance_km;
      AppCompatTextView tvParkDistanceKm = ViewBindings.findChildViewById(rootView, id);
      if (tvParkDistanceKm == null) {
        break missingId;
      }

      id = R.id.tv_park_location;
      AppCompatTextView tvParkLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvParkLocation == null) {
        break missingId;
      }

      id = R.id.tv_park_search_location_msg;
      AppCompatTextView tvParkSearchLocationMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvParkSearchLocationMsg == null) {
        break missingId;
      }

      // Only reachable once all twelve views are non-null, so no binding with missing views ever
      // exists.
      return new ActivityParkSearchBinding((LinearLayoutCompat) rootView, actionBar,
          btnOpenLocation, btnSearch, etParkName, ivBack, ivParkSearchLocationMsg,
          llParkSearchLocation, rvPark, srlPark, tvParkDistanceKm, tvParkLocation,
          tvParkSearchLocationMsg);
    }
    // The message carries the full resource name, such as "com.rennobex.mobile:id/rv_park", not the
    // bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception escapes from bind and from both inflate methods, since none of them catches
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
