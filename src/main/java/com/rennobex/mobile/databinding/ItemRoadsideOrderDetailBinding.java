/*
 * Holds the item_roadside_order_detail layout's root LinearLayoutCompat and four text views,
 * located by ID. The inflate overloads produce a root and delegate to bind. bind checks the four
 * IDs in sequence and throws on the first one missing, so a returned binding has all views set.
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

public final class ItemRoadsideOrderDetailBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete type, so callers need no cast when placing it in a
   * parent.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvOrderNum;

  @NonNull
  public final AppCompatTextView tvOrderParkInTime;

  @NonNull
  public final AppCompatTextView tvOrderParkInfo;

  @NonNull
  public final AppCompatTextView tvOrderPlateNum;

  private ItemRoadsideOrderDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvOrderNum, @NonNull AppCompatTextView tvOrderParkInTime,
      @NonNull AppCompatTextView tvOrderParkInfo, @NonNull AppCompatTextView tvOrderPlateNum) {
    this.rootView = rootView;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderParkInTime = tvOrderParkInTime;
    this.tvOrderParkInfo = tvOrderParkInfo;
    this.tvOrderPlateNum = tvOrderPlateNum;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoadsideOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; parent only informs layout parameters. addView is called afterward
   * when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static ItemRoadsideOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_roadside_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoadsideOrderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is tv_order_num, tv_order_park_in_time, tv_order_park_info, tv_order_plate_num. If
    // the first two resolve and tv_order_park_info does not, id is left at tv_order_park_info and
    // tv_order_plate_num is not searched.
    missingId: {
      id = R.id.tv_order_num;
      AppCompatTextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_park_in_time;
      AppCompatTextView tvOrderParkInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderParkInTime == null) {
        break missingId;
      }

      id = R.id.tv_order_park_info;
      AppCompatTextView tvOrderParkInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderParkInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_plate_num;
      AppCompatTextView tvOrderPlateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPlateNum == null) {
        break missingId;
      }

      // The cast succeeds only if the root is a LinearLayoutCompat; otherwise ClassCastException
      // is thrown even when all four views were found.
      return new ItemRoadsideOrderDetailBinding((LinearLayoutCompat) rootView, tvOrderNum,
          tvOrderParkInTime, tvOrderParkInfo, tvOrderPlateNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
