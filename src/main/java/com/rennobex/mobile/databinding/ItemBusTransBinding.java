/*
 * Wraps the item_bus_trans layout, whose root is a RelativeLayout, in an object that holds a
 * typed, non-null reference to each of its fifteen child views that have ids. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up every child by id and
 * then calls the private constructor. bind can also be called on its own for a view that was
 * inflated elsewhere. A missing child makes bind throw, so callers never receive a partly filled
 * binding.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ItemBusTransBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBusDurationQuery;

  @NonNull
  public final AppCompatImageView ivItemBusNotSell;

  @NonNull
  public final AppCompatImageView ivItemBusTransEnd;

  @NonNull
  public final AppCompatImageView ivItemBusTransStart;

  /**
   * lineBusItem and viewTransLine are held as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View lineBusItem;

  /**
   * This is the only child held as a layout container; views nested inside it have no fields here
   * and must be found through it.
   */
  @NonNull
  public final LinearLayoutCompat llItemTickets;

  @NonNull
  public final AppCompatTextView tvItemBusDuration;

  @NonNull
  public final AppCompatTextView tvItemBusSeatType;

  @NonNull
  public final AppCompatTextView tvItemBusTickets;

  @NonNull
  public final AppCompatTextView tvItemBusTransEnd;

  @NonNull
  public final AppCompatTextView tvItemBusTransPrice;

  @NonNull
  public final AppCompatTextView tvItemBusTransStart;

  @NonNull
  public final AppCompatTextView tvItemBusTransTime;

  /**
   * Unlike the other text fields, this one is a plain TextView, matching the type that bind uses
   * when it looks up tv_item_work_extra.
   */
  @NonNull
  public final TextView tvItemWorkExtra;

  @NonNull
  public final View viewTransLine;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * a view. It stores the arguments as given and does no checks of its own.
   */
  private ItemBusTransBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBusDurationQuery, @NonNull AppCompatImageView ivItemBusNotSell,
      @NonNull AppCompatImageView ivItemBusTransEnd, @NonNull AppCompatImageView ivItemBusTransStart,
      @NonNull View lineBusItem, @NonNull LinearLayoutCompat llItemTickets,
      @NonNull AppCompatTextView tvItemBusDuration, @NonNull AppCompatTextView tvItemBusSeatType,
      @NonNull AppCompatTextView tvItemBusTickets, @NonNull AppCompatTextView tvItemBusTransEnd,
      @NonNull AppCompatTextView tvItemBusTransPrice, @NonNull AppCompatTextView tvItemBusTransStart,
      @NonNull AppCompatTextView tvItemBusTransTime, @NonNull TextView tvItemWorkExtra,
      @NonNull View viewTransLine) {
    this.rootView = rootView;
    this.ivBusDurationQuery = ivBusDurationQuery;
    this.ivItemBusNotSell = ivItemBusNotSell;
    this.ivItemBusTransEnd = ivItemBusTransEnd;
    this.ivItemBusTransStart = ivItemBusTransStart;
    this.lineBusItem = lineBusItem;
    this.llItemTickets = llItemTickets;
    this.tvItemBusDuration = tvItemBusDuration;
    this.tvItemBusSeatType = tvItemBusSeatType;
    this.tvItemBusTickets = tvItemBusTickets;
    this.tvItemBusTransEnd = tvItemBusTransEnd;
    this.tvItemBusTransPrice = tvItemBusTransPrice;
    this.tvItemBusTransStart = tvItemBusTransStart;
    this.tvItemBusTransTime = tvItemBusTransTime;
    this.tvItemWorkExtra = tvItemWorkExtra;
    this.viewTransLine = viewTransLine;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root without
   * casting. It is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere. The caller must add getRoot() to a view tree.
   */
  @NonNull
  public static ItemBusTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. parent still supplies
    // the root's layout params, and attaching is done by hand below, so the returned binding wraps
    // the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.item_bus_trans, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusTransBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Lookups run in the order written, so if several children are missing, only the earliest is
    // reported. For example, with both iv_bus_duration_query and view_trans_line absent, the
    // message names iv_bus_duration_query.
    missingId: {
      id = R.id.iv_bus_duration_query;
      AppCompatImageView ivBusDurationQuery = ViewBindings.findChildViewById(rootView, id);
      if (ivBusDurationQuery == null) {
        break missingId;
      }

      id = R.id.iv_item_bus_not_sell;
      AppCompatImageView ivItemBusNotSell = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBusNotSell == null) {
        break missingId;
      }

      id = R.id.iv_item_bus_trans_end;
      AppCompatImageView ivItemBusTransEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBusTransEnd == null) {
        break missingId;
      }

      id = R.id.iv_item_bus_trans_start;
      AppCompatImageView ivItemBusTransStart = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBusTransStart == null) {
        break missingId;
      }

      id = R.id.line_bus_item;
      View lineBusItem = ViewBindings.findChildViewById(rootView, id);
      if (lineBusItem == null) {
        break missingId;
      }

      id = R.id.ll_item_tickets;
      LinearLayoutCompat llItemTickets = ViewBindings.findChildViewById(rootView, id);
      if (llItemTickets == null) {
        break missingId;
      }

      id = R.id.tv_item_bus_duration;
      AppCompatTextView tvItemBusDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBusDuration == null) {
        break missingId;
      }

      id = R.id.tv_item_bus_seat_type;
      AppCompatTextView tvItemBusSeatType = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBusSeatType == null) {
        break missingId;
      }

      id = R.id.tv_item_bus_tickets;
      AppCompatTextView tvItemBusTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBusTickets == null) {
        break missingId;
      }

      id = R.id.tv_item_bus_trans_end;
      AppCompatTextView tvItemBusTransEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBusTransEnd == null) {
        break missingId;
      }

      id = R.id.tv_item_bus_trans_price;
      AppCompatTextView tvItemBusTransPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBusTransPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_bus_trans_start;
      AppCompatTextView tvItemBusTransStart = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBusTransStart == null) {
        break missingId;
      }

      id = R.id.tv_item_bus_trans_time;
      AppCompatTextView tvItemBusTransTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBusTransTime == null) {
        break missingId;
      }

      id = R.id.tv_item_work_extra;
      TextView tvItemWorkExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWorkExtra == null) {
        break missingId;
      }

      id = R.id.view_trans_line;
      View viewTransLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTransLine == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast requires rootView to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ItemBusTransBinding((RelativeLayout) rootView, ivBusDurationQuery,
          ivItemBusNotSell, ivItemBusTransEnd, ivItemBusTransStart, lineBusItem, llItemTickets,
          tvItemBusDuration, tvItemBusSeatType, tvItemBusTickets, tvItemBusTransEnd,
          tvItemBusTransPrice, tvItemBusTransStart, tvItemBusTransTime, tvItemWorkExtra,
          viewTransLine);
    }
    // Reached only through a break, so id holds the unfound child's id. getResourceName turns it
    // into package:type/entry form. For example, if tv_item_bus_seat_type is absent, the first
    // seven lookups pass, the eighth breaks out, and the message ends with
    // id/tv_item_bus_seat_type.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so both inflate overloads pass it straight
    // to their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
