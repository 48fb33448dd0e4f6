/*
 * Binds the item_city_switch layout, rooted in a LinearLayoutCompat, to an object with typed
 * references to four children: a nested LinearLayoutCompat, an image view and two text views.
 * inflate builds the tree and hands the root to bind. bind looks the children up in a fixed order
 * and returns a binding only if all four are found. Otherwise it throws, naming the first missing
 * id.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ItemCitySwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A second LinearLayoutCompat, distinct from rootView, because it is found by its own id under
   * the root; views nested in it are not bound here.
   */
  @NonNull
  public final LinearLayoutCompat itemLlCitySearch;

  @NonNull
  public final AppCompatImageView ivSelected;

  /**
   * tvCityName and tvProvinceName are plain TextViews, matching the type bind uses to look them
   * up.
   */
  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvProvinceName;

  private ItemCitySwitchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat itemLlCitySearch, @NonNull AppCompatImageView ivSelected,
      @NonNull TextView tvCityName, @NonNull TextView tvProvinceName) {
    this.rootView = rootView;
    this.itemLlCitySearch = itemLlCitySearch;
    this.ivSelected = ivSelected;
    this.tvCityName = tvCityName;
    this.tvProvinceName = tvProvinceName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCitySwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCitySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so bind always gets the
    // layout's own root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_city_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCitySwitchBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Checks run from item_ll_city_search to tv_province_name. For example, with iv_selected and
    // tv_city_name both missing, the second lookup breaks out, and only iv_selected is named.
    missingId: {
      id = R.id.item_ll_city_search;
      LinearLayoutCompat itemLlCitySearch = ViewBindings.findChildViewById(rootView, id);
      if (itemLlCitySearch == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_province_name;
      TextView tvProvinceName = ViewBindings.findChildViewById(rootView, id);
      if (tvProvinceName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast requires rootView to be a
      // LinearLayoutCompat and throws ClassCastException otherwise.
      return new ItemCitySwitchBinding((LinearLayoutCompat) rootView, itemLlCitySearch, ivSelected,
          tvCityName, tvProvinceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
