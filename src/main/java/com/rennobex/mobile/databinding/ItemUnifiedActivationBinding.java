/*
 * Binds the item_unified_activation layout, a LinearLayoutCompat root with nine required children:
 * a text view named as a button, three nested linear layouts, four text views and a divider. The
 * inflate overloads create the view tree, attach it to the parent only on request, and pass the
 * root to bind. bind resolves the children one by one in a fixed sequence and constructs the
 * binding only if all nine exist. Otherwise it reports the first missing id. The returned object
 * keeps these views for the caller to read and update.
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

public final class ItemUnifiedActivationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Declared as AppCompatTextView despite the btn prefix, so the layout must place a text view,
   * not a Button, at btn_activate.
   */
  @NonNull
  public final AppCompatTextView btnActivate;

  @NonNull
  public final LinearLayoutCompat llCreateTime;

  @NonNull
  public final LinearLayoutCompat llOrderNo;

  @NonNull
  public final LinearLayoutCompat llVehicleNo;

  @NonNull
  public final AppCompatTextView tvCreateTime;

  @NonNull
  public final AppCompatTextView tvOrderNo;

  @NonNull
  public final AppCompatTextView tvOrderState;

  @NonNull
  public final AppCompatTextView tvVehicleNo;

  @NonNull
  public final View viewDivider;

  /**
   * Private, with ten parameters in the same order as the lookups in bind, which is the only
   * caller.
   */
  private ItemUnifiedActivationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnActivate, @NonNull LinearLayoutCompat llCreateTime,
      @NonNull LinearLayoutCompat llOrderNo, @NonNull LinearLayoutCompat llVehicleNo,
      @NonNull AppCompatTextView tvCreateTime, @NonNull AppCompatTextView tvOrderNo,
      @NonNull AppCompatTextView tvOrderState, @NonNull AppCompatTextView tvVehicleNo,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.llCreateTime = llCreateTime;
    this.llOrderNo = llOrderNo;
    this.llVehicleNo = llVehicleNo;
    this.tvCreateTime = tvCreateTime;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderState = tvOrderState;
    this.tvVehicleNo = tvVehicleNo;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnifiedActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means layout parameters from the layout root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnifiedActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the return value is the activation item rather than the
    // parent group.
    View root = inflater.inflate(R.layout.item_unified_activation, parent, false);
    // The parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnifiedActivationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With nine checks in sequence, a layout lacking only view_divider still completes eight
    // successful lookups before failing on the last one.
    missingId: {
      id = R.id.btn_activate;
      AppCompatTextView btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.ll_create_time;
      LinearLayoutCompat llCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (llCreateTime == null) {
        break missingId;
      }

      id = R.id.ll_order_no;
      LinearLayoutCompat llOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (llOrderNo == null) {
        break missingId;
      }

      id = R.id.ll_vehicle_no;
      LinearLayoutCompat llVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (llVehicleNo == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      AppCompatTextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      AppCompatTextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      AppCompatTextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_no;
      // Each lookup's type is inferred from its variable, so a view of another class at this id
      // throws ClassCastException here rather than producing a null result.
      AppCompatTextView tvVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNo == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Construction happens only after all nine children were found; the cast requires a
      // LinearLayoutCompat root.
      return new ItemUnifiedActivationBinding((LinearLayoutCompat) rootView, btnActivate,
          llCreateTime, llOrderNo, llVehicleNo, tvCreateTime, tvOrderNo, tvOrderState, tvVehicleNo,
          viewDivider);
    }
    // The exception names the id that failed. Any children found before it are discarded along
    // with the aborted binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
