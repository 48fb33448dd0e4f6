/*
 * Binds the item_oil_no_desc layout to two AppCompatTextView fields under a LinearLayoutCompat
 * root. Either inflate overload builds the view tree and calls bind. bind finds tv_oil_no_desc and
 * then tv_oil_price, and returns the holder only when both exist.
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

public final class ItemOilNoDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvOilNoDesc;

  @NonNull
  public final AppCompatTextView tvOilPrice;

  private ItemOilNoDescBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvOilNoDesc, @NonNull AppCompatTextView tvOilPrice) {
    this.rootView = rootView;
    this.tvOilNoDesc = tvOilNoDesc;
    this.tvOilPrice = tvOilPrice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOilNoDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached, and the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOilNoDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_oil_no_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOilNoDescBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup jumps past the return to the error path. If only tv_oil_price is missing,
    // tv_oil_no_desc has already passed and id holds the price view's id.
    missingId: {
      id = R.id.tv_oil_no_desc;
      AppCompatTextView tvOilNoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOilNoDesc == null) {
        break missingId;
      }

      id = R.id.tv_oil_price;
      AppCompatTextView tvOilPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOilPrice == null) {
        break missingId;
      }

      return new ItemOilNoDescBinding((LinearLayoutCompat) rootView, tvOilNoDesc, tvOilPrice);
    }
    // The thrown NullPointerException is unchecked, so binding a layout that lacks these ids fails
    // at runtime, not at compile time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
