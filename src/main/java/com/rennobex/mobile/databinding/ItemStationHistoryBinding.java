/*
 * Binds the item_station_history layout, a root LinearLayoutCompat with one text view. The inflate
 * overloads inflate the root and hand it to bind, which resolves the single ID and returns the
 * holder or throws.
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

public final class ItemStationHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvItemStationHistory;

  private ItemStationHistoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvItemStationHistory) {
    this.rootView = rootView;
    this.tvItemStationHistory = tvItemStationHistory;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the view stays detached and its layout parameters are not built
   * from a parent.
   */
  @NonNull
  public static ItemStationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly after
   * detached inflation.
   */
  @NonNull
  public static ItemStationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_station_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStationHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, a break can only mean tv_item_station_history is absent, and the message
    // names it.
    missingId: {
      id = R.id.tv_item_station_history;
      AppCompatTextView tvItemStationHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStationHistory == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ItemStationHistoryBinding((LinearLayoutCompat) rootView, tvItemStationHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
