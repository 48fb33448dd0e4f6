/*
 * Binds the activity_card_query_result layout: the inflate overloads load
 * R.layout.activity_card_query_result and pass its root to bind, which looks up ten views by id
 * and gives them, with the root, to the private constructor. Lookups run in a fixed order from
 * action_toolbar to tv_card_type, and the first one that fails ends the method with a
 * NullPointerException naming that id. A returned binding therefore has all fields set, and
 * getRoot returns the same view bind received.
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

public final class ActivityCardQueryResultBinding implements ViewBinding {
  /**
   * Root of the layout, a LinearLayoutCompat; private so ViewBinding callers reach it through
   * getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final AppCompatTextView actionToolbarRightText;

  @NonNull
  public final LinearLayoutCompat groupCardBalance;

  @NonNull
  public final LinearLayoutCompat groupCardBalanceFu;

  @NonNull
  public final LinearLayoutCompat groupRechargeRecords;

  @NonNull
  public final LinearLayoutCompat llCardQueryMainCard;

  @NonNull
  public final AppCompatTextView tvCardBalance;

  @NonNull
  public final AppCompatTextView tvCardNumber;

  @NonNull
  public final AppCompatTextView tvCardOtherBalance;

  @NonNull
  public final AppCompatTextView tvCardType;

  /**
   * Only bind calls this, after each of the ten lookups has returned a view; the arguments are
   * stored unchecked.
   */
  private ActivityCardQueryResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Toolbar actionToolbar, @NonNull AppCompatTextView actionToolbarRightText,
      @NonNull LinearLayoutCompat groupCardBalance,
      @NonNull LinearLayoutCompat groupCardBalanceFu,
      @NonNull LinearLayoutCompat groupRechargeRecords,
      @NonNull LinearLayoutCompat llCardQueryMainCard, @NonNull AppCompatTextView tvCardBalance,
      @NonNull AppCompatTextView tvCardNumber, @NonNull AppCompatTextView tvCardOtherBalance,
      @NonNull AppCompatTextView tvCardType) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.actionToolbarRightText = actionToolbarRightText;
    this.groupCardBalance = groupCardBalance;
    this.groupCardBalanceFu = groupCardBalanceFu;
    this.groupRechargeRecords = groupRechargeRecords;
    this.llCardQueryMainCard = llCardQueryMainCard;
    this.tvCardBalance = tvCardBalance;
    this.tvCardNumber = tvCardNumber;
    this.tvCardOtherBalance = tvCardOtherBalance;
    this.tvCardType = tvCardType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardQueryResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent and the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardQueryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the inflater returns
    // this layout's root rather than parent, and the parent is used only for layout params.
    View root = inflater.inflate(R.layout.activity_card_query_result, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardQueryResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The reported id follows the lookup order: if group_card_balance and tv_card_number were both
    // missing, id would still hold group_card_balance when the block is left, since its check runs
    // earlier.
    missingId: {
      id = R.id.action_toolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.action_toolbar_right_text;
      AppCompatTextView actionToolbarRightText = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarRightText == null) {
        break missingId;
      }

      id = R.id.group_card_balance;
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

      id = R.id.ll_card_query_main_card;
      LinearLayoutCompat llCardQueryMainCard = ViewBindings.findChildViewById(rootView, id);
      if (llCardQueryMainCard == null) {
        break missingId;
      }

      id = R.id.tv_card_balance;
      AppCompatTextView tvCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBalance == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      AppCompatTextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_card_other_balance;
      AppCompatTextView tvCardOtherBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCardOtherBalance == null) {
        break missingId;
      }

      id = R.id.tv_card_type;
      AppCompatTextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayoutCompat; a view of any other type makes it throw
      // ClassCastException here after every lookup has passed.
      return new ActivityCardQueryResultBinding((LinearLayoutCompat) rootView, actionToolbar,
          actionToolbarRightText, groupCardBalance, groupCardBalanceFu, groupRechargeRecords,
          llCardQueryMainCard, tvCardBalance, tvCardNumber, tvCardOtherBalance, tvCardType);
    }
    // Produces a name such as "com.rennobex.mobile:id/tv_card_type" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never hold a binding with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
