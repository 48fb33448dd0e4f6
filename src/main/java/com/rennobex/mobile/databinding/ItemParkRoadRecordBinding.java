/*
 * Gives typed access to the root LinearLayoutCompat of the item_park_road_record layout and to
 * five views inside it: one AppCompatImageView and four text views. inflate creates the layout and
 * passes the root to bind, which checks each id in turn. bind throws NullPointerException naming
 * the first missing id, so any instance it returns holds five non-null views. The references are
 * final and no other state is held.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

/**
 * Construction goes only through bind, so every public field on a returned instance refers to a
 * view found under the root.
 */
public final class ItemParkRoadRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The only image view in this binding, found under iv_item_roadside_check, so it takes drawables
   * rather than text.
   */
  @NonNull
  public final AppCompatImageView ivItemRoadsideCheck;

  @NonNull
  public final AppCompatTextView tvPayState;

  @NonNull
  public final AppCompatTextView tvRoadsideAddress;

  @NonNull
  public final AppCompatTextView tvRoadsideEndTime;

  @NonNull
  public final AppCompatTextView tvRoadsideStartTime;

  /**
   * The image view parameter comes first, followed by four AppCompatTextView parameters whose
   * order must match the argument list in bind.
   */
  private ItemParkRoadRecordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivItemRoadsideCheck, @NonNull AppCompatTextView tvPayState,
      @NonNull AppCompatTextView tvRoadsideAddress, @NonNull AppCompatTextView tvRoadsideEndTime,
      @NonNull AppCompatTextView tvRoadsideStartTime) {
    this.rootView = rootView;
    this.ivItemRoadsideCheck = ivItemRoadsideCheck;
    this.tvPayState = tvPayState;
    this.tvRoadsideAddress = tvRoadsideAddress;
    this.tvRoadsideEndTime = tvRoadsideEndTime;
    this.tvRoadsideStartTime = tvRoadsideStartTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParkRoadRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root lacks parent-based layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParkRoadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater build layout params of the parent's type for the root,
    // while false keeps it detached for now.
    View root = inflater.inflate(R.layout.item_park_road_record, parent, false);
    if (attachToParent) {
      // Runs only with attachToParent true, and then parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParkRoadRecordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if the image view and any text view are both missing, the error names
      // iv_item_roadside_check.
      id = R.id.iv_item_roadside_check;
      AppCompatImageView ivItemRoadsideCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRoadsideCheck == null) {
        break missingId;
      }

      id = R.id.tv_pay_state;
      AppCompatTextView tvPayState = ViewBindings.findChildViewById(rootView, id);
      if (tvPayState == null) {
        break missingId;
      }

      id = R.id.tv_roadside_address;
      AppCompatTextView tvRoadsideAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRoadsideAddress == null) {
        break missingId;
      }

      id = R.id.tv_roadside_end_time;
      AppCompatTextView tvRoadsideEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRoadsideEndTime == null) {
        break missingId;
      }

      id = R.id.tv_roadside_start_time;
      AppCompatTextView tvRoadsideStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRoadsideStartTime == null) {
        break missingId;
      }

      // Created only after all five lookups succeed. A root that is not a LinearLayoutCompat makes
      // the cast throw ClassCastException.
      return new ItemParkRoadRecordBinding((LinearLayoutCompat) rootView, ivItemRoadsideCheck,
          tvPayState, tvRoadsideAddress, tvRoadsideEndTime, tvRoadsideStartTime);
    }
    // Uses the id from the step that failed; getResourceName renders it in package:type/entry form
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
