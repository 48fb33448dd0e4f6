/*
 * Gives typed access to the root LinearLayoutCompat of the item_park_home layout and to ten views
 * inside it. The inflate overloads inflate the layout and pass its root to bind; callers can also
 * call bind directly on a view inflated elsewhere. bind looks up every child id under the root in
 * a fixed order. It throws NullPointerException naming the first id it cannot find, so an instance
 * exists only when every view was found. The object holds no other state, and getRoot hands back
 * the root.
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

/**
 * All fields are final and are set only by the private constructor, which only bind calls after
 * every lookup has succeeded, so no public view reference is null on a returned instance.
 */
public final class ItemParkHomeBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayoutCompat; it is the only private field and
   * is reached through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found under the id ll_item_park_type and typed as LinearLayoutCompat, so callers can add
   * children or change its orientation without a cast.
   */
  @NonNull
  public final LinearLayoutCompat llItemParkType;

  @NonNull
  public final AppCompatTextView tvItemChargeDescSpe;

  @NonNull
  public final AppCompatTextView tvItemParkAddress;

  @NonNull
  public final AppCompatTextView tvItemParkAllDay;

  @NonNull
  public final AppCompatTextView tvItemParkBasement;

  @NonNull
  public final AppCompatTextView tvItemParkCharge;

  @NonNull
  public final AppCompatTextView tvItemParkDistance;

  @NonNull
  public final AppCompatTextView tvItemParkEtc;

  @NonNull
  public final AppCompatTextView tvItemParkName;

  @NonNull
  public final AppCompatTextView tvItemParkShort;

  /**
   * Arguments are stored in the order bind passes them. Nine adjacent parameters share the type
   * AppCompatTextView, so swapping two of them at the call site would still compile and silently
   * bind the wrong views.
   */
  private ItemParkHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llItemParkType, @NonNull AppCompatTextView tvItemChargeDescSpe,
      @NonNull AppCompatTextView tvItemParkAddress, @NonNull AppCompatTextView tvItemParkAllDay,
      @NonNull AppCompatTextView tvItemParkBasement, @NonNull AppCompatTextView tvItemParkCharge,
      @NonNull AppCompatTextView tvItemParkDistance, @NonNull AppCompatTextView tvItemParkEtc,
      @NonNull AppCompatTextView tvItemParkName, @NonNull AppCompatTextView tvItemParkShort) {
    this.rootView = rootView;
    this.llItemParkType = llItemParkType;
    this.tvItemChargeDescSpe = tvItemChargeDescSpe;
    this.tvItemParkAddress = tvItemParkAddress;
    this.tvItemParkAllDay = tvItemParkAllDay;
    this.tvItemParkBasement = tvItemParkBasement;
    this.tvItemParkCharge = tvItemParkCharge;
    this.tvItemParkDistance = tvItemParkDistance;
    this.tvItemParkEtc = tvItemParkEtc;
    this.tvItemParkName = tvItemParkName;
    this.tvItemParkShort = tvItemParkShort;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent: the root gets no layout params
   * taken from a parent and is not attached anywhere.
   */
  @NonNull
  public static ItemParkHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParkHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout attributes be turned into
    // params of the parent's type. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_park_home, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null, otherwise this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParkHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_item_park_type;
      LinearLayoutCompat llItemParkType = ViewBindings.findChildViewById(rootView, id);
      if (llItemParkType == null) {
        break missingId;
      }

      id = R.id.tv_item_charge_desc_spe;
      AppCompatTextView tvItemChargeDescSpe = ViewBindings.findChildViewById(rootView, id);
      if (tvItemChargeDescSpe == null) {
        break missingId;
      }

      id = R.id.tv_item_park_address;
      AppCompatTextView tvItemParkAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvItemParkAddress == null) {
        break missingId;
      }

      id = R.id.tv_item_park_all_day;
      AppCompatTextView tvItemParkAllDay = ViewBindings.findChildViewById(rootView, id);
      if (tvItemParkAllDay == null) {
        break missingId;
      }

      id = R.id.tv_item_park_basement;
      AppCompatTextView tvItemParkBasement = ViewBindings.findChildViewById(rootView, id);
      if (tvItemParkBasement == null) {
        break missingId;
      }

      id = R.id.tv_item_park_charge;
      AppCompatTextView tvItemParkCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvItemParkCharge == null) {
        break missingId;
      }

      id = R.id.tv_item_park_distance;
      AppCompatTextView tvItemParkDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvItemParkDistance == null) {
        break missingId;
      }

      id = R.id.tv_item_park_etc;
      AppCompatTextView tvItemParkEtc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemParkEtc == null) {
        break missingId;
      }

      id = R.id.tv_item_park_name;
      AppCompatTextView tvItemParkName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemParkName == null) {
        break missingId;
      }

      id = R.id.tv_item_park_short;
      AppCompatTextView tvItemParkShort = ViewBindings.findChildViewById(rootView, id);
      if (tvItemParkShort == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned a view. The cast throws ClassCastException if
      // the root is not a LinearLayoutCompat.
      return new ItemParkHomeBinding((LinearLayoutCompat) rootView, llItemParkType,
          tvItemChargeDescSpe, tvItemParkAddress, tvItemParkAllDay, tvItemParkBasement,
          tvItemParkCharge, tvItemParkDistance, tvItemParkEtc, tvItemParkName, tvItemParkShort);
    }
    // For example, if tv_item_park_name is absent, the first eight lookups pass and id still holds
    // R.id.tv_item_park_name. getResourceName then turns it into the full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
