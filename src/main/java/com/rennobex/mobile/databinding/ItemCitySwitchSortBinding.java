/*
 * Binds the item_city_switch_sort layout, rooted in a LinearLayoutCompat, to an object exposing
 * its one required text child tv_item_city_sort. inflate builds the view and passes its root to
 * bind, which returns the binding when that child is found and throws a NullPointerException
 * naming it when it is not.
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

public final class ItemCitySwitchSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvItemCitySort;

  private ItemCitySwitchSortBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvItemCitySort) {
    this.rootView = rootView;
    this.tvItemCitySort = tvItemCitySort;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCitySwitchSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCitySwitchSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attachment follows below, so bind receives
    // the layout's own root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_city_switch_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCitySwitchSortBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_item_city_sort;
      AppCompatTextView tvItemCitySort = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCitySort == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayoutCompat, so bind must be given this layout's
      // root rather than one of its children.
      return new ItemCitySwitchSortBinding((LinearLayoutCompat) rootView, tvItemCitySort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
