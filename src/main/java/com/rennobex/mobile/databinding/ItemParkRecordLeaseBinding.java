/*
 * Gives typed access to the root LinearLayoutCompat of the item_park_record_lease layout and to
 * eight text views inside it. A caller inflates the layout through either inflate overload, or
 * passes an existing root to bind. bind checks each of the eight ids under that root in
 * declaration order. It either returns a binding with every reference set or throws
 * NullPointerException naming the first absent id. Nothing is cached or shared between instances;
 * each call builds a new object.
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
 * Every field is final, and the constructor is private, so bind is the only place instances come
 * from and each public view is guaranteed present.
 */
public final class ItemParkRecordLeaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Despite the btn prefix this is an AppCompatTextView under the id btn_relet; callers attach any
   * click handling to it directly.
   */
  @NonNull
  public final AppCompatTextView btnRelet;

  @NonNull
  public final AppCompatTextView tvLessAmount;

  @NonNull
  public final AppCompatTextView tvLessEndTime;

  @NonNull
  public final AppCompatTextView tvLessNum;

  @NonNull
  public final AppCompatTextView tvLessStartTime;

  @NonNull
  public final AppCompatTextView tvLessVehplateNo;

  @NonNull
  public final AppCompatTextView tvParkName;

  @NonNull
  public final AppCompatTextView tvPayState;

  /**
   * bind passes the eight views in the same order as the parameters; because all share one type,
   * keeping the two lists aligned is the only thing that ties each field to its id.
   */
  private ItemParkRecordLeaseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnRelet, @NonNull AppCompatTextView tvLessAmount,
      @NonNull AppCompatTextView tvLessEndTime, @NonNull AppCompatTextView tvLessNum,
      @NonNull AppCompatTextView tvLessStartTime, @NonNull AppCompatTextView tvLessVehplateNo,
      @NonNull AppCompatTextView tvParkName, @NonNull AppCompatTextView tvPayState) {
    this.rootView = rootView;
    this.btnRelet = btnRelet;
    this.tvLessAmount = tvLessAmount;
    this.tvLessEndTime = tvLessEndTime;
    this.tvLessNum = tvLessNum;
    this.tvLessStartTime = tvLessStartTime;
    this.tvLessVehplateNo = tvLessVehplateNo;
    this.tvParkName = tvParkName;
    this.tvPayState = tvPayState;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParkRecordLeaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller decides later where to
    // add getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParkRecordLeaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false means the root receives layout params matching the parent type but
    // is not yet added to it.
    View root = inflater.inflate(R.layout.item_park_record_lease, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; parent must then be non-null, otherwise the addView call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParkRecordLeaseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the same order as the fields are declared, so with several ids missing, the
      // error always names the earliest one in this list.
      id = R.id.btn_relet;
      AppCompatTextView btnRelet = ViewBindings.findChildViewById(rootView, id);
      if (btnRelet == null) {
        break missingId;
      }

      id = R.id.tv_less_amount;
      AppCompatTextView tvLessAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLessAmount == null) {
        break missingId;
      }

      id = R.id.tv_less_end_time;
      AppCompatTextView tvLessEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLessEndTime == null) {
        break missingId;
      }

      id = R.id.tv_less_num;
      AppCompatTextView tvLessNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLessNum == null) {
        break missingId;
      }

      id = R.id.tv_less_start_time;
      AppCompatTextView tvLessStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLessStartTime == null) {
        break missingId;
      }

      id = R.id.tv_less_vehplate_no;
      AppCompatTextView tvLessVehplateNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLessVehplateNo == null) {
        break missingId;
      }

      id = R.id.tv_park_name;
      AppCompatTextView tvParkName = ViewBindings.findChildViewById(rootView, id);
      if (tvParkName == null) {
        break missingId;
      }

      id = R.id.tv_pay_state;
      AppCompatTextView tvPayState = ViewBindings.findChildViewById(rootView, id);
      if (tvPayState == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. A root that is not a LinearLayoutCompat makes
      // the cast throw ClassCastException.
      return new ItemParkRecordLeaseBinding((LinearLayoutCompat) rootView, btnRelet, tvLessAmount,
          tvLessEndTime, tvLessNum, tvLessStartTime, tvLessVehplateNo, tvParkName, tvPayState);
    }
    // For example, if only tv_pay_state is missing, seven lookups pass, id equals
    // R.id.tv_pay_state, and the message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
