/*
 * Gives typed access to the six text views of the item_oil_order layout. Both inflate overloads
 * end in bind. bind checks the ids in a fixed order: tv_oil_cope_with, tv_oil_finish_time,
 * tv_oil_name, tv_oil_num, tv_oil_paid, tv_oil_quantity. It builds the binding only when every
 * view is found. The first absent id ends binding with a NullPointerException that carries that
 * id's resource name.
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
 * Instances never change: every field is final and is set once by the private constructor from
 * views that bind has already found.
 */
public final class ItemOilOrderBinding implements ViewBinding {
  /**
   * Root of the inflated row. getRoot returns it typed as LinearLayoutCompat, narrower than the
   * View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvOilCopeWith;

  @NonNull
  public final AppCompatTextView tvOilFinishTime;

  @NonNull
  public final AppCompatTextView tvOilName;

  @NonNull
  public final AppCompatTextView tvOilNum;

  @NonNull
  public final AppCompatTextView tvOilPaid;

  @NonNull
  public final AppCompatTextView tvOilQuantity;

  private ItemOilOrderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvOilCopeWith, @NonNull AppCompatTextView tvOilFinishTime,
      @NonNull AppCompatTextView tvOilName, @NonNull AppCompatTextView tvOilNum,
      @NonNull AppCompatTextView tvOilPaid, @NonNull AppCompatTextView tvOilQuantity) {
    this.rootView = rootView;
    this.tvOilCopeWith = tvOilCopeWith;
    this.tvOilFinishTime = tvOilFinishTime;
    this.tvOilName = tvOilName;
    this.tvOilNum = tvOilNum;
    this.tvOilPaid = tvOilPaid;
    this.tvOilQuantity = tvOilQuantity;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOilOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOilOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the layout params without adding the view.
    // The explicit addView below does the attaching, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_oil_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOilOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_oil_cope_with;
      // findChildViewById is generic, so its result is cast to AppCompatTextView at this
      // assignment. A view with this id but of another class fails with a ClassCastException
      // rather than returning null.
      AppCompatTextView tvOilCopeWith = ViewBindings.findChildViewById(rootView, id);
      if (tvOilCopeWith == null) {
        break missingId;
      }

      id = R.id.tv_oil_finish_time;
      AppCompatTextView tvOilFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOilFinishTime == null) {
        break missingId;
      }

      id = R.id.tv_oil_name;
      AppCompatTextView tvOilName = ViewBindings.findChildViewById(rootView, id);
      if (tvOilName == null) {
        break missingId;
      }

      id = R.id.tv_oil_num;
      AppCompatTextView tvOilNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOilNum == null) {
        break missingId;
      }

      id = R.id.tv_oil_paid;
      AppCompatTextView tvOilPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvOilPaid == null) {
        break missingId;
      }

      id = R.id.tv_oil_quantity;
      AppCompatTextView tvOilQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvOilQuantity == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires the root view passed in to
      // be a LinearLayoutCompat.
      return new ItemOilOrderBinding((LinearLayoutCompat) rootView, tvOilCopeWith, tvOilFinishTime,
          tvOilName, tvOilNum, tvOilPaid, tvOilQuantity);
    }
    // Only the first missing id is reported. If tv_oil_name and tv_oil_paid are both absent, the
    // message names tv_oil_name, because the block is left before tv_oil_paid is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
