/*
 * Binds the item_city_history_switch layout, rooted in a LinearLayoutCompat, to an object holding
 * its single text child tv_item_history_name. inflate builds the view and calls bind, which
 * returns the binding when that child is found and throws otherwise.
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

public final class ItemCityHistorySwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvItemHistoryName;

  private ItemCityHistorySwitchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvItemHistoryName) {
    this.rootView = rootView;
    this.tvItemHistoryName = tvItemHistoryName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityHistorySwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityHistorySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done below, so the returned root is
    // always the layout's own root, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_city_history_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityHistorySwitchBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_item_history_name;
      AppCompatTextView tvItemHistoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHistoryName == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayoutCompat, so bind must receive this layout's
      // root.
      return new ItemCityHistorySwitchBinding((LinearLayoutCompat) rootView, tvItemHistoryName);
    }
    // Only reached if tv_item_history_name was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
