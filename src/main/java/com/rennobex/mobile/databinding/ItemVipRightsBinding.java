/*
 * Binds the item_vip_rights layout, whose FrameLayout root is exposed both as the root and as
 * flItemVipRights, alongside eight views found by id. Both inflate methods create the layout and
 * pass it to bind, and bind can also be called directly on a view inflated elsewhere. A missing
 * view stops bind with a NullPointerException naming that view's id, so any binding that is
 * returned has every field set.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ItemVipRightsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind uses the root itself for this field
   * instead of searching for it.
   */
  @NonNull
  public final FrameLayout flItemVipRights;

  @NonNull
  public final AppCompatImageView ivChildRightsIcon;

  @NonNull
  public final LinearLayoutCompat llItemVipRights;

  @NonNull
  public final LinearLayoutCompat llVipPrice;

  @NonNull
  public final AppCompatTextView tvChildRightsInfo;

  @NonNull
  public final AppCompatTextView tvChildRightsName;

  @NonNull
  public final AppCompatTextView tvRightsOldPrice;

  @NonNull
  public final AppCompatTextView tvRightsVipPrice;

  @NonNull
  public final AppCompatTextView tvRightsVipPriceTips;

  /**
   * Called only from bind, once every lookup has returned a non-null view.
   */
  private ItemVipRightsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flItemVipRights,
      @NonNull AppCompatImageView ivChildRightsIcon,
      @NonNull LinearLayoutCompat llItemVipRights, @NonNull LinearLayoutCompat llVipPrice,
      @NonNull AppCompatTextView tvChildRightsInfo, @NonNull AppCompatTextView tvChildRightsName,
      @NonNull AppCompatTextView tvRightsOldPrice, @NonNull AppCompatTextView tvRightsVipPrice,
      @NonNull AppCompatTextView tvRightsVipPriceTips) {
    this.rootView = rootView;
    this.flItemVipRights = flItemVipRights;
    this.ivChildRightsIcon = ivChildRightsIcon;
    this.llItemVipRights = llItemVipRights;
    this.llVipPrice = llVipPrice;
    this.tvChildRightsInfo = tvChildRightsInfo;
    this.tvChildRightsName = tvChildRightsName;
    this.tvRightsOldPrice = tvRightsOldPrice;
    this.tvRightsVipPrice = tvRightsVipPrice;
    this.tvRightsVipPriceTips = tvRightsVipPriceTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipRightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes are not turned into layout params; prefer
    // the three-argument form for views placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching supplies the parent's layout params, and it
    // keeps root equal to the inflated FrameLayout, which bind needs.
    View root = inflater.inflate(R.layout.item_vip_rights, parent, false);
    // Setting attachToParent with a null parent makes the addView call throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipRightsBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up so the error after the block can name it.
    int id;
    missingId: {
      // This field needs no lookup because it is the root; the cast throws a ClassCastException
      // before any search if the root is not a FrameLayout.
      FrameLayout flItemVipRights = (FrameLayout) rootView;
      id = R.id.iv_child_rights_icon;
      // Lookups run in field order and stop at the first null, so at most one missing id is
      // reported per call.
      AppCompatImageView ivChildRightsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChildRightsIcon == null) {
        break missingId;
      }

      id = R.id.ll_item_vip_rights;
      LinearLayoutCompat llItemVipRights = ViewBindings.findChildViewById(rootView, id);
      if (llItemVipRights == null) {
        break missingId;
      }

      id = R.id.ll_vip_price;
      LinearLayoutCompat llVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (llVipPrice == null) {
        break missingId;
      }

      id = R.id.tv_child_rights_info;
      AppCompatTextView tvChildRightsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvChildRightsInfo == null) {
        break missingId;
      }

      id = R.id.tv_child_rights_name;
      AppCompatTextView tvChildRightsName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildRightsName == null) {
        break missingId;
      }

      id = R.id.tv_rights_old_price;
      AppCompatTextView tvRightsOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRightsOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_rights_vip_price;
      AppCompatTextView tvRightsVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRightsVipPrice == null) {
        break missingId;
      }

      id = R.id.tv_rights_vip_price_tips;
      AppCompatTextView tvRightsVipPriceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRightsVipPriceTips == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as flItemVipRights.
      return new ItemVipRightsBinding((FrameLayout) rootView, flItemVipRights, ivChildRightsIcon,
          llItemVipRights, llVipPrice, tvChildRightsInfo, tvChildRightsName, tvRightsOldPrice,
          tvRightsVipPrice, tvRightsVipPriceTips);
    }
    // If the first seven lookups succeed and tv_rights_vip_price_tips is absent, id still holds
    // that id here, and the message ends in id/tv_rights_vip_price_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
