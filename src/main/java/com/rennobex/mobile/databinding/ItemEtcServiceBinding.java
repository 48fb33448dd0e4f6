/*
 * Gives typed access to the item_etc_service layout: a LinearLayoutCompat root with five child
 * views, namely a nested LinearLayoutCompat, three text views and a divider. inflate builds the
 * view tree from the layout and passes its root to bind. bind finds each child by id and builds
 * the binding only when all five are present, throwing otherwise.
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

public final class ItemEtcServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llItemOilRecomment;

  @NonNull
  public final AppCompatTextView tvItemEtcAddress;

  @NonNull
  public final AppCompatTextView tvItemEtcDistance;

  @NonNull
  public final AppCompatTextView tvItemEtcName;

  @NonNull
  public final View viewDivider;

  private ItemEtcServiceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llItemOilRecomment, @NonNull AppCompatTextView tvItemEtcAddress,
      @NonNull AppCompatTextView tvItemEtcDistance, @NonNull AppCompatTextView tvItemEtcName,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.llItemOilRecomment = llItemOilRecomment;
    this.tvItemEtcAddress = tvItemEtcAddress;
    this.tvItemEtcDistance = tvItemEtcDistance;
    this.tvItemEtcName = tvItemEtcName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEtcServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false, so the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEtcServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can create matching layout params; attaching is left to
    // the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_etc_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEtcServiceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing the error names the first one
      // in this sequence, here ll_item_oil_recomment if it is absent.
      id = R.id.ll_item_oil_recomment;
      LinearLayoutCompat llItemOilRecomment = ViewBindings.findChildViewById(rootView, id);
      if (llItemOilRecomment == null) {
        break missingId;
      }

      id = R.id.tv_item_etc_address;
      AppCompatTextView tvItemEtcAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvItemEtcAddress == null) {
        break missingId;
      }

      id = R.id.tv_item_etc_distance;
      AppCompatTextView tvItemEtcDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvItemEtcDistance == null) {
        break missingId;
      }

      id = R.id.tv_item_etc_name;
      AppCompatTextView tvItemEtcName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemEtcName == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Declared as plain View, so any view type with this id in the layout is accepted without a
      // cast failure.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a
      // LinearLayoutCompat.
      return new ItemEtcServiceBinding((LinearLayoutCompat) rootView, llItemOilRecomment,
          tvItemEtcAddress, tvItemEtcDistance, tvItemEtcName, viewDivider);
    }
    // Reached only after a break, when id holds the resource id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
