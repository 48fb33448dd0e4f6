/*
 * Gives typed access to the root LinearLayoutCompat of the item_park_record_parkade layout and to
 * nine views inside it: two LinearLayoutCompat containers and seven text views. The inflate
 * overloads build the layout and call bind; bind can also wrap a root inflated elsewhere. bind
 * resolves each id under the root in a fixed order. It throws NullPointerException naming the
 * first absent id, so any returned instance has every reference filled in. Fields are final and no
 * other state is held.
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
 * The private constructor is reachable only from bind, which calls it after all nine views were
 * found, so no public field is null.
 */
public final class ItemParkRecordParkadeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The container under ll_park_pay_amount; as a LinearLayoutCompat it lets callers toggle
   * visibility of the whole group around tvParkPayAmount in one call.
   */
  @NonNull
  public final LinearLayoutCompat llParkPayAmount;

  /**
   * The container found under ll_to_pay, typed as LinearLayoutCompat rather than as a text view.
   */
  @NonNull
  public final LinearLayoutCompat llToPay;

  @NonNull
  public final AppCompatTextView tvEntryTime;

  @NonNull
  public final AppCompatTextView tvParkDuration;

  @NonNull
  public final AppCompatTextView tvParkName;

  @NonNull
  public final AppCompatTextView tvParkPayAmount;

  @NonNull
  public final AppCompatTextView tvPayState;

  @NonNull
  public final AppCompatTextView tvToPay;

  @NonNull
  public final AppCompatTextView tvVehiclePlateNo;

  /**
   * The two LinearLayoutCompat parameters come first, then seven AppCompatTextView ones. bind
   * passes them in the same order, and a swap within either group would compile unnoticed.
   */
  private ItemParkRecordParkadeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llParkPayAmount, @NonNull LinearLayoutCompat llToPay,
      @NonNull AppCompatTextView tvEntryTime, @NonNull AppCompatTextView tvParkDuration,
      @NonNull AppCompatTextView tvParkName, @NonNull AppCompatTextView tvParkPayAmount,
      @NonNull AppCompatTextView tvPayState, @NonNull AppCompatTextView tvToPay,
      @NonNull AppCompatTextView tvVehiclePlateNo) {
    this.rootView = rootView;
    this.llParkPayAmount = llParkPayAmount;
    this.llToPay = llToPay;
    this.tvEntryTime = tvEntryTime;
    this.tvParkDuration = tvParkDuration;
    this.tvParkName = tvParkName;
    this.tvParkPayAmount = tvParkPayAmount;
    this.tvPayState = tvPayState;
    this.tvToPay = tvToPay;
    this.tvVehiclePlateNo = tvVehiclePlateNo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParkRecordParkadeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is built with no parent-derived layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParkRecordParkadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only to resolve layout params; false defers attachment to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_park_record_parkade, parent, false);
    if (attachToParent) {
      // Only entered when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParkRecordParkadeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Container ids are checked before the text view ids, so a layout missing both ll_to_pay and
      // tv_entry_time reports ll_to_pay.
      id = R.id.ll_park_pay_amount;
      LinearLayoutCompat llParkPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (llParkPayAmount == null) {
        break missingId;
      }

      id = R.id.ll_to_pay;
      LinearLayoutCompat llToPay = ViewBindings.findChildViewById(rootView, id);
      if (llToPay == null) {
        break missingId;
      }

      id = R.id.tv_entry_time;
      AppCompatTextView tvEntryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryTime == null) {
        break missingId;
      }

      id = R.id.tv_park_duration;
      AppCompatTextView tvParkDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvParkDuration == null) {
        break missingId;
      }

      id = R.id.tv_park_name;
      AppCompatTextView tvParkName = ViewBindings.findChildViewById(rootView, id);
      if (tvParkName == null) {
        break missingId;
      }

      id = R.id.tv_park_pay_amount;
      AppCompatTextView tvParkPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvParkPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_pay_state;
      AppCompatTextView tvPayState = ViewBindings.findChildViewById(rootView, id);
      if (tvPayState == null) {
        break missingId;
      }

      id = R.id.tv_to_pay;
      AppCompatTextView tvToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvToPay == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_plate_no;
      AppCompatTextView tvVehiclePlateNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVehiclePlateNo == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The cast throws ClassCastException if
      // the root is another view type.
      return new ItemParkRecordParkadeBinding((LinearLayoutCompat) rootView, llParkPayAmount,
          llToPay, tvEntryTime, tvParkDuration, tvParkName, tvParkPayAmount, tvPayState, tvToPay,
          tvVehiclePlateNo);
    }
    // id holds the last assigned lookup id. For example, a missing tv_vehicle_plate_no leaves
    // R.id.tv_vehicle_plate_no here, which getResourceName expands for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
