/*
 * Binds the card query result screen. Nine children are found by id under a compat linear layout
 * root: a toolbar, a right-side action text, three grouping layouts and four more text views. Both
 * inflate overloads create the tree and pass its root to bind. bind checks the children in a fixed
 * order and either builds a binding holding all of them or throws, naming the first one missing.
 * None of the fields here is the root itself; the root is reachable only through getRoot.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class TjActivityCardQueryResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView actionBarRightText;

  @NonNull
  public final LinearLayoutCompat groupCardBalance;

  @NonNull
  public final LinearLayoutCompat groupCardBalanceFu;

  @NonNull
  public final LinearLayoutCompat groupRechargeRecords;

  @NonNull
  public final AppCompatTextView textCardBalance;

  @NonNull
  public final AppCompatTextView textCardBalanceFu;

  @NonNull
  public final AppCompatTextView textCardNumber;

  @NonNull
  public final AppCompatTextView textCardType;

  @NonNull
  public final Toolbar tjQcToolbarId;

  private TjActivityCardQueryResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView actionBarRightText, @NonNull LinearLayoutCompat groupCardBalance,
      @NonNull LinearLayoutCompat groupCardBalanceFu,
      @NonNull LinearLayoutCompat groupRechargeRecords, @NonNull AppCompatTextView textCardBalance,
      @NonNull AppCompatTextView textCardBalanceFu, @NonNull AppCompatTextView textCardNumber,
      @NonNull AppCompatTextView textCardType, @NonNull Toolbar tjQcToolbarId) {
    this.rootView = rootView;
    this.actionBarRightText = actionBarRightText;
    this.groupCardBalance = groupCardBalance;
    this.groupCardBalanceFu = groupCardBalanceFu;
    this.groupRechargeRecords = groupRechargeRecords;
    this.textCardBalance = textCardBalance;
    this.textCardBalanceFu = textCardBalanceFu;
    this.textCardNumber = textCardNumber;
    this.textCardType = textCardType;
    this.tjQcToolbarId = tjQcToolbarId;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TjActivityCardQueryResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TjActivityCardQueryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. Attaching is decided by the flag, and when it is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.tj_activity_card_query_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjActivityCardQueryResultBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup first stores its id in id. When a lookup returns null, the break leaves that
      // id in place for the message below.
      id = R.id.action_bar_right_text;
      AppCompatTextView actionBarRightText = ViewBindings.findChildViewById(rootView, id);
      if (actionBarRightText == null) {
        break missingId;
      }

      id = R.id.group_card_balance;
      // The three groups are read as LinearLayoutCompat, so the views under these ids must be of
      // that class.
      LinearLayoutCompat groupCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (groupCardBalance == null) {
        break missingId;
      }

      id = R.id.group_card_balance_fu;
      LinearLayoutCompat groupCardBalanceFu = ViewBindings.findChildViewById(rootView, id);
      if (groupCardBalanceFu == null) {
        break missingId;
      }

      id = R.id.group_recharge_records;
      LinearLayoutCompat groupRechargeRecords = ViewBindings.findChildViewById(rootView, id);
      if (groupRechargeRecords == null) {
        break missingId;
      }

      id = R.id.text_card_balance;
      AppCompatTextView textCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (textCardBalance == null) {
        break missingId;
      }

      id = R.id.text_card_balance_fu;
      AppCompatTextView textCardBalanceFu = ViewBindings.findChildViewById(rootView, id);
      if (textCardBalanceFu == null) {
        break missingId;
      }

      id = R.id.text_card_number;
      AppCompatTextView textCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCardNumber == null) {
        break missingId;
      }

      id = R.id.text_card_type;
      AppCompatTextView textCardType = ViewBindings.findChildViewById(rootView, id);
      if (textCardType == null) {
        break missingId;
      }

      // The toolbar is checked last, so its id is reported only when the eight earlier children
      // were all found. For example, a layout lacking both text_card_type and tj_qc_toolbar_id
      // reports text_card_type.
      id = R.id.tj_qc_toolbar_id;
      Toolbar tjQcToolbarId = ViewBindings.findChildViewById(rootView, id);
      if (tjQcToolbarId == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A root of another type therefore
      // throws ClassCastException here, after the missing-id checks.
      return new TjActivityCardQueryResultBinding((LinearLayoutCompat) rootView, actionBarRightText,
          groupCardBalance, groupCardBalanceFu, groupRechargeRecords, textCardBalance,
          textCardBalanceFu, textCardNumber, textCardType, tjQcToolbarId);
    }
    // getResourceName gives the package-qualified entry name of the first missing id, which
    // becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
