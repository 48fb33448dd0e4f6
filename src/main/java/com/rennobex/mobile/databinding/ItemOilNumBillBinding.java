/*
 * Binds the item_oil_num_bill layout to typed references. Both inflate methods build the view tree
 * from that layout and pass its root to bind. bind looks up four text views by id under the root
 * and passes them, with the root, to the private constructor. A missing view stops binding with a
 * NullPointerException that names its resource, so an instance exists only when all four views
 * were found.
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

public final class ItemOilNumBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvItemCopeWith;

  @NonNull
  public final AppCompatTextView tvItemOilNum;

  @NonNull
  public final AppCompatTextView tvItemOilRise;

  @NonNull
  public final AppCompatTextView tvItemPaidIn;

  /**
   * Private, so bind is the only way to get an instance, and each field is already checked as
   * non-null when it is stored.
   */
  private ItemOilNumBillBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvItemCopeWith, @NonNull AppCompatTextView tvItemOilNum,
      @NonNull AppCompatTextView tvItemOilRise, @NonNull AppCompatTextView tvItemPaidIn) {
    this.rootView = rootView;
    this.tvItemCopeWith = tvItemCopeWith;
    this.tvItemOilNum = tvItemOilNum;
    this.tvItemOilRise = tvItemOilRise;
    this.tvItemPaidIn = tvItemPaidIn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOilNumBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOilNumBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. Attaching happens
    // below through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_oil_num_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOilNumBillBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_item_cope_with;
      AppCompatTextView tvItemCopeWith = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCopeWith == null) {
        break missingId;
      }

      id = R.id.tv_item_oil_num;
      AppCompatTextView tvItemOilNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOilNum == null) {
        break missingId;
      }

      id = R.id.tv_item_oil_rise;
      AppCompatTextView tvItemOilRise = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOilRise == null) {
        break missingId;
      }

      id = R.id.tv_item_paid_in;
      AppCompatTextView tvItemPaidIn = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPaidIn == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayoutCompat. Any other root type fails
      // here with a ClassCastException.
      return new ItemOilNumBillBinding((LinearLayoutCompat) rootView, tvItemCopeWith, tvItemOilNum,
          tvItemOilRise, tvItemPaidIn);
    }
    // id holds the first lookup that failed. For example, if tv_item_cope_with is present but
    // tv_item_oil_num is absent, id is R.id.tv_item_oil_num and the later lookups never run.
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
