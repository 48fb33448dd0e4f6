/*
 * Binds the item_oil_search layout: two image views, a RecyclerView and four text views under a
 * LinearLayoutCompat root. inflate builds the tree from the layout resource and delegates to bind.
 * bind fetches each child by id in a set order and stops at the first one it cannot find, throwing
 * a NullPointerException with that id's resource name. An instance is built only after all seven
 * views are found, so callers can use every field without null checks.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

/**
 * Holds references only. It sets no text, images or listeners, so filling the views is left to
 * whoever receives the binding.
 */
public final class ItemOilSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivStationEtc;

  /**
   * A RecyclerView nested inside the row. The binding only holds the reference and sets no adapter
   * or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvOilNoDesc;

  @NonNull
  public final AppCompatTextView tvStationAddress;

  @NonNull
  public final AppCompatTextView tvStationDistance;

  @NonNull
  public final AppCompatTextView tvStationMobile;

  @NonNull
  public final AppCompatTextView tvStationName;

  /**
   * Private, so instances come only from bind after every view has passed its null check.
   */
  private ItemOilSearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivStationEtc,
      @NonNull RecyclerView rvOilNoDesc, @NonNull AppCompatTextView tvStationAddress,
      @NonNull AppCompatTextView tvStationDistance, @NonNull AppCompatTextView tvStationMobile,
      @NonNull AppCompatTextView tvStationName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivStationEtc = ivStationEtc;
    this.rvOilNoDesc = rvOilNoDesc;
    this.tvStationAddress = tvStationAddress;
    this.tvStationDistance = tvStationDistance;
    this.tvStationMobile = tvStationMobile;
    this.tvStationName = tvStationName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOilSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root has no parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOilSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. The parent, when given, only provides layout
    // params.
    View root = inflater.inflate(R.layout.item_oil_search, parent, false);
    // With attachToParent true and a null parent, the addView call below throws a
    // NullPointerException, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOilSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_logo;
      // First in the lookup order, so it decides which id is reported. If iv_logo and
      // tv_station_name are both absent, only iv_logo appears in the message.
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_station_etc;
      AppCompatImageView ivStationEtc = ViewBindings.findChildViewById(rootView, id);
      if (ivStationEtc == null) {
        break missingId;
      }

      id = R.id.rv_oil_no_desc;
      // The lookup result is cast to the declared type at this assignment. A view with this id
      // that is not a RecyclerView fails with a ClassCastException instead of reaching the null
      // check.
      RecyclerView rvOilNoDesc = ViewBindings.findChildViewById(rootView, id);
      if (rvOilNoDesc == null) {
        break missingId;
      }

      id = R.id.tv_station_address;
      AppCompatTextView tvStationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStationAddress == null) {
        break missingId;
      }

      id = R.id.tv_station_distance;
      AppCompatTextView tvStationDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvStationDistance == null) {
        break missingId;
      }

      id = R.id.tv_station_mobile;
      AppCompatTextView tvStationMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvStationMobile == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      AppCompatTextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      // All seven views exist at this point. The cast still requires the root passed to bind to be
      // a LinearLayoutCompat.
      return new ItemOilSearchBinding((LinearLayoutCompat) rootView, ivLogo, ivStationEtc,
          rvOilNoDesc, tvStationAddress, tvStationDistance, tvStationMobile, tvStationName);
    }
    // Reached only through a break, so id is the resource id whose lookup came back null.
    // getResourceName turns it into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
