/*
 * Binds the item_tourism_ticket layout, a LinearLayoutCompat root with four text views, a divider
 * and a WordWrapView, and exposes each as a non-null final field. Creation always goes through
 * bind, either directly or after one of the inflate overloads. bind checks the six children in a
 * fixed order and fails fast on the first one it cannot find, so callers never receive a partially
 * filled binding. The root is fixed at bind time and returned unchanged by getRoot.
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
import com.rennobex.mobile.widget.WordWrapView;

public final class ItemTourismTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnTourismTicket;

  @NonNull
  public final AppCompatTextView tvTourismInstructions;

  @NonNull
  public final AppCompatTextView tvTourismTicketName;

  @NonNull
  public final AppCompatTextView tvTourismTicketPrice;

  @NonNull
  public final View viewDivider;

  /**
   * Typed as the app's own WordWrapView, so the view found under wwv_tourism_notice must be that
   * class for the assignment in bind to succeed.
   */
  @NonNull
  public final WordWrapView wwvTourismNotice;

  /**
   * Private so that instances come only from bind, which has already found every argument.
   */
  private ItemTourismTicketBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnTourismTicket,
      @NonNull AppCompatTextView tvTourismInstructions,
      @NonNull AppCompatTextView tvTourismTicketName,
      @NonNull AppCompatTextView tvTourismTicketPrice, @NonNull View viewDivider,
      @NonNull WordWrapView wwvTourismNotice) {
    this.rootView = rootView;
    this.btnTourismTicket = btnTourismTicket;
    this.tvTourismInstructions = tvTourismInstructions;
    this.tvTourismTicketName = tvTourismTicketName;
    this.tvTourismTicketPrice = tvTourismTicketPrice;
    this.viewDivider = viewDivider;
    this.wwvTourismNotice = wwvTourismNotice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTourismTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent-derived layout parameters and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTourismTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach fixed at false, the inflater returns the ticket item itself; that is the view
    // bind expects as its root.
    View root = inflater.inflate(R.layout.item_tourism_ticket, parent, false);
    // Skipped when false, leaving the caller to add the view itself, as list adapters typically
    // do.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTourismTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order. For example, if both tv_tourism_ticket_price and
    // wwv_tourism_notice are absent, the break happens at the price lookup, so only that name is
    // reported.
    missingId: {
      id = R.id.btn_tourism_ticket;
      AppCompatTextView btnTourismTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnTourismTicket == null) {
        break missingId;
      }

      id = R.id.tv_tourism_instructions;
      AppCompatTextView tvTourismInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvTourismInstructions == null) {
        break missingId;
      }

      id = R.id.tv_tourism_ticket_name;
      AppCompatTextView tvTourismTicketName = ViewBindings.findChildViewById(rootView, id);
      if (tvTourismTicketName == null) {
        break missingId;
      }

      id = R.id.tv_tourism_ticket_price;
      AppCompatTextView tvTourismTicketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTourismTicketPrice == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.wwv_tourism_notice;
      WordWrapView wwvTourismNotice = ViewBindings.findChildViewById(rootView, id);
      if (wwvTourismNotice == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root cast throws if the layout's
      // top view is not a LinearLayoutCompat.
      return new ItemTourismTicketBinding((LinearLayoutCompat) rootView, btnTourismTicket,
          tvTourismInstructions, tvTourismTicketName, tvTourismTicketPrice, viewDivider,
          wwvTourismNotice);
    }
    // id still holds the first missing view's id here, because the break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
