/*
 * Binds the tj_item_order_list layout, rooted in a LinearLayout, to an object holding eleven child
 * views: four AppCompatImageViews, the llOrderTanchu container, five AppCompatTextViews and a
 * plain View. Both inflate overloads create the hierarchy and end in bind, which can also wrap a
 * hierarchy inflated elsewhere. bind finds every child once before the private constructor runs,
 * so an instance never carries a null field and its field references never change. Any single
 * absent id ends binding with an exception.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class TjItemOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivOrderDelete;

  @NonNull
  public final AppCompatImageView ivOrderEdit;

  @NonNull
  public final AppCompatImageView ivOrderExpand;

  @NonNull
  public final AppCompatImageView ivOrderState;

  @NonNull
  public final LinearLayoutCompat llOrderTanchu;

  @NonNull
  public final AppCompatTextView tvAppointment;

  @NonNull
  public final AppCompatTextView tvOrderName;

  @NonNull
  public final AppCompatTextView tvOrderNumber;

  @NonNull
  public final AppCompatTextView tvOrderTextState;

  @NonNull
  public final AppCompatTextView tvOrderTime;

  @NonNull
  public final View viewLine;

  /**
   * Parameters are positional with repeated types, four image views and five text views, so bind
   * has to pass them in this order. Swapped arguments of one type would compile and bind the wrong
   * views.
   */
  private TjItemOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivOrderDelete, @NonNull AppCompatImageView ivOrderEdit,
      @NonNull AppCompatImageView ivOrderExpand, @NonNull AppCompatImageView ivOrderState,
      @NonNull LinearLayoutCompat llOrderTanchu, @NonNull AppCompatTextView tvAppointment,
      @NonNull AppCompatTextView tvOrderName, @NonNull AppCompatTextView tvOrderNumber,
      @NonNull AppCompatTextView tvOrderTextState, @NonNull AppCompatTextView tvOrderTime,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivOrderDelete = ivOrderDelete;
    this.ivOrderEdit = ivOrderEdit;
    this.ivOrderExpand = ivOrderExpand;
    this.ivOrderState = ivOrderState;
    this.llOrderTanchu = llOrderTanchu;
    this.tvAppointment = tvAppointment;
    this.tvOrderName = tvOrderName;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderTextState = tvOrderTextState;
    this.tvOrderTime = tvOrderTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TjItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root that gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TjItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a non-null parent only supplies layout params. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.tj_item_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjItemOrderListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_order_delete;
      // The assignment casts the found view, so an iv_order_delete of another type throws
      // ClassCastException rather than the missing-view exception.
      AppCompatImageView ivOrderDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDelete == null) {
        break missingId;
      }

      id = R.id.iv_order_edit;
      AppCompatImageView ivOrderEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderEdit == null) {
        break missingId;
      }

      id = R.id.iv_order_expand;
      AppCompatImageView ivOrderExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderExpand == null) {
        break missingId;
      }

      id = R.id.iv_order_state;
      AppCompatImageView ivOrderState = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderState == null) {
        break missingId;
      }

      id = R.id.ll_order_tanchu;
      LinearLayoutCompat llOrderTanchu = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTanchu == null) {
        break missingId;
      }

      id = R.id.tv_appointment;
      AppCompatTextView tvAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointment == null) {
        break missingId;
      }

      id = R.id.tv_order_name;
      AppCompatTextView tvOrderName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderName == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      AppCompatTextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_text_state;
      AppCompatTextView tvOrderTextState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTextState == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      AppCompatTextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Declared as plain View, so any view type carrying view_line is accepted and only its
      // absence stops binding.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new TjItemOrderListBinding((LinearLayout) rootView, ivOrderDelete, ivOrderEdit,
          ivOrderExpand, ivOrderState, llOrderTanchu, tvAppointment, tvOrderName, tvOrderNumber,
          tvOrderTextState, tvOrderTime, viewLine);
    }
    // Worked case: with tv_order_name missing, the six lookups before it succeed, id becomes
    // R.id.tv_order_name, and the message names it. The four later lookups, tv_order_number
    // through view_line, are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
