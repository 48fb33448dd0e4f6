/*
 * Binds the item_no_gun layout, a single AppCompatTextView under a RelativeLayout root. With only
 * one child to find, bind checks it directly instead of using a labeled block.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ItemNoGunBinding implements ViewBinding {
  /**
   * Held as RelativeLayout, the root type of this layout, which bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvItemNoGun;

  private ItemNoGunBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvItemNoGun) {
    this.rootView = rootView;
    this.tvItemNoGun = tvItemNoGun;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoGunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoGunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_no_gun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoGunBinding bind(@NonNull View rootView) {
    // Looks up the one required child. If it is null, the id is resolved to its resource name and
    // a NullPointerException is thrown, so no holder is ever returned without the text view.
    int id = R.id.tv_item_no_gun;
    AppCompatTextView tvItemNoGun = ViewBindings.findChildViewById(rootView, id);
    if (tvItemNoGun == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemNoGunBinding((RelativeLayout) rootView, tvItemNoGun);
  }
}
