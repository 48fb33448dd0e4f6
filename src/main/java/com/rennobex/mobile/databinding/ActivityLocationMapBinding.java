/*
 * Wraps one inflated activity_location_map layout and exposes its five required children, among
 * them a MapView, as typed non-null fields. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks up each child beneath the root and only then calls the private
 * constructor. A missing child makes bind throw a NullPointerException naming the first absent id
 * instead of returning a binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.rennobex.mobile.R;

public final class ActivityLocationMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView actionBarNav;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final AppCompatTextView actionToolbarTitle;

  @NonNull
  public final AppCompatTextView mapAddress;

  /**
   * Only the view reference is held here; this class does not forward any lifecycle calls to the
   * map.
   */
  @NonNull
  public final MapView mapView;

  private ActivityLocationMapBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView actionBarNav, @NonNull Toolbar actionToolbar,
      @NonNull AppCompatTextView actionToolbarTitle, @NonNull AppCompatTextView mapAddress,
      @NonNull MapView mapView) {
    this.rootView = rootView;
    this.actionBarNav = actionBarNav;
    this.actionToolbar = actionToolbar;
    this.actionToolbarTitle = actionToolbarTitle;
    this.mapAddress = mapAddress;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters; if attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_location_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationMapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run in field order from action_bar_nav to map_view. A break from any of them skips
    // the return and carries the failed id to the error code after the block.
    missingId: {
      id = R.id.action_bar_nav;
      AppCompatTextView actionBarNav = ViewBindings.findChildViewById(rootView, id);
      if (actionBarNav == null) {
        break missingId;
      }

      id = R.id.action_toolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.action_toolbar_title;
      AppCompatTextView actionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarTitle == null) {
        break missingId;
      }

      id = R.id.map_address;
      AppCompatTextView mapAddress = ViewBindings.findChildViewById(rootView, id);
      if (mapAddress == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so binding a root of another type throws
      // ClassCastException here even when all five children exist.
      return new ActivityLocationMapBinding((LinearLayoutCompat) rootView, actionBarNav,
          actionToolbar, actionToolbarTitle, mapAddress, mapView);
    }
    // Example: with every child present except map_view, id is R.id.map_view here, and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
