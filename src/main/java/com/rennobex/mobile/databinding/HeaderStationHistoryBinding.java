/*
 * Binds the header_station_history layout, whose root is a LinearLayoutCompat, to typed fields for
 * its station history list and its clear-history text view. inflate loads the layout and delegates
 * to bind. bind finds both children by ID, list first, and throws a NullPointerException naming
 * the first one missing.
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

public final class HeaderStationHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvStationHistory;

  @NonNull
  public final AppCompatTextView tvStationClearHistory;

  private HeaderStationHistoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvStationHistory, @NonNull AppCompatTextView tvStationClearHistory) {
    this.rootView = rootView;
    this.rvStationHistory = rvStationHistory;
    this.tvStationClearHistory = tvStationClearHistory;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderStationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderStationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, because inflating with attach set would return the parent
    // instead of this layout's root. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.header_station_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderStationHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the ID that was missing.
    missingId: {
      id = R.id.rv_station_history;
      RecyclerView rvStationHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvStationHistory == null) {
        break missingId;
      }

      id = R.id.tv_station_clear_history;
      AppCompatTextView tvStationClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvStationClearHistory == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, and throws ClassCastException if
      // the layout root is not a LinearLayoutCompat.
      return new HeaderStationHistoryBinding((LinearLayoutCompat) rootView, rvStationHistory,
          tvStationClearHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
