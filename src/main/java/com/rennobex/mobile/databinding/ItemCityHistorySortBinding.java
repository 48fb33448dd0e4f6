/*
 * Binds the item_city_history_sort layout, rooted in a LinearLayoutCompat, to an object with
 * references to its two text children. inflate builds the tree and hands the root to bind. bind
 * finds both children by id in order and builds the binding through the private constructor only
 * when both exist. Otherwise it throws with the id of the first missing one.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ItemCityHistorySortBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvItemCitySortHistory;

  @NonNull
  public final AppCompatTextView tvItemCitySortHistoryClear;

  /**
   * Only bind calls this, after both lookups succeeded, so both text fields are always set to
   * found views.
   */
  private ItemCityHistorySortBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvItemCitySortHistory,
      @NonNull AppCompatTextView tvItemCitySortHistoryClear) {
    this.rootView = rootView;
    this.tvItemCitySortHistory = tvItemCitySortHistory;
    this.tvItemCitySortHistoryClear = tvItemCitySortHistoryClear;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityHistorySortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityHistorySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below instead of by the inflater, so bind sees the layout's own
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_city_history_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityHistorySortBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // tv_item_city_sort_history is checked first, so if both children are missing, only that id
    // appears in the message.
    missingId: {
      id = R.id.tv_item_city_sort_history;
      AppCompatTextView tvItemCitySortHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCitySortHistory == null) {
        break missingId;
      }

      id = R.id.tv_item_city_sort_history_clear;
      AppCompatTextView tvItemCitySortHistoryClear = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCitySortHistoryClear == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayoutCompat, which the root of this layout must
      // be for bind to succeed.
      return new ItemCityHistorySortBinding((LinearLayoutCompat) rootView, tvItemCitySortHistory,
          tvItemCitySortHistoryClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
