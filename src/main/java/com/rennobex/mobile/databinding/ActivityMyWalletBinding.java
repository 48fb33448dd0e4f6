/*
 * Binds the activity_my_wallet layout, whose root is a ConstraintLayout, to sixteen typed fields:
 * a toolbar and its title, three image views, five LinearLayoutCompat containers, four
 * RelativeLayout containers and two text views. inflate builds the tree from the layout and hands
 * its root to bind. bind looks up each view below the root in the same order as the constructor
 * parameters. The first absent id stops the lookups and is reported by name in a
 * NullPointerException, so an instance only exists when all sixteen views were found.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ActivityMyWalletBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; getRoot returns it with that type so callers can use
   * ConstraintLayout methods without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The toolbar and its title text view are found below the root by id, like every other field.
   */
  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final AppCompatTextView actionToolbarTitle;

  /**
   * The three image views share one type and are told apart only by the ids used in bind.
   */
  @NonNull
  public final AppCompatImageView ivMyWalletCard;

  @NonNull
  public final AppCompatImageView ivMyWalletCoupon;

  @NonNull
  public final AppCompatImageView ivMyWalletIntegral;

  /**
   * Five LinearLayoutCompat fields start here, all of one type, so the ids in bind are the only
   * thing keeping each field tied to the right view.
   */
  @NonNull
  public final LinearLayoutCompat llPaySet;

  @NonNull
  public final LinearLayoutCompat llWalletBalance;

  @NonNull
  public final LinearLayoutCompat llWalletCard;

  @NonNull
  public final LinearLayoutCompat llWalletDetail;

  @NonNull
  public final LinearLayoutCompat llWalletRecharge;

  /**
   * Four RelativeLayout fields, likewise distinguished only by id.
   */
  @NonNull
  public final RelativeLayout rlWalletCard;

  @NonNull
  public final RelativeLayout rlWalletCoupon;

  @NonNull
  public final RelativeLayout rlWalletIntegral;

  @NonNull
  public final RelativeLayout rlWalletTop;

  /**
   * The two text views are looked up last, so either is reported missing only after all fourteen
   * views before it were found.
   */
  @NonNull
  public final AppCompatTextView tvWalletBalance;

  @NonNull
  public final AppCompatTextView tvWalletRecharge;

  /**
   * Arguments are positional and several share a type: three image views, five LinearLayoutCompat,
   * four RelativeLayout and, with the title, three text views. Reordering two of the same type
   * would compile but bind wrong views, so the call in bind must match this order.
   */
  private ActivityMyWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar actionToolbar, @NonNull AppCompatTextView actionToolbarTitle,
      @NonNull AppCompatImageView ivMyWalletCard, @NonNull AppCompatImageView ivMyWalletCoupon,
      @NonNull AppCompatImageView ivMyWalletIntegral, @NonNull LinearLayoutCompat llPaySet,
      @NonNull LinearLayoutCompat llWalletBalance, @NonNull LinearLayoutCompat llWalletCard,
      @NonNull LinearLayoutCompat llWalletDetail, @NonNull LinearLayoutCompat llWalletRecharge,
      @NonNull RelativeLayout rlWalletCard, @NonNull RelativeLayout rlWalletCoupon,
      @NonNull RelativeLayout rlWalletIntegral, @NonNull RelativeLayout rlWalletTop,
      @NonNull AppCompatTextView tvWalletBalance, @NonNull AppCompatTextView tvWalletRecharge) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.actionToolbarTitle = actionToolbarTitle;
    this.ivMyWalletCard = ivMyWalletCard;
    this.ivMyWalletCoupon = ivMyWalletCoupon;
    this.ivMyWalletIntegral = ivMyWalletIntegral;
    this.llPaySet = llPaySet;
    this.llWalletBalance = llWalletBalance;
    this.llWalletCard = llWalletCard;
    this.llWalletDetail = llWalletDetail;
    this.llWalletRecharge = llWalletRecharge;
    this.rlWalletCard = rlWalletCard;
    this.rlWalletCoupon = rlWalletCoupon;
    this.rlWalletIntegral = rlWalletIntegral;
    this.rlWalletTop = rlWalletTop;
    this.tvWalletBalance = tvWalletBalance;
    this.tvWalletRecharge = tvWalletRecharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters because attachToRoot is false, and the addView
    // below attaches the root. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that holds these sixteen ids below rootView, not only one built by inflate.
   */
  @NonNull
  public static ActivityMyWalletBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup writes its id first, so a break out of this block leaves id naming the view
    // that failed and skips all later lookups. Only when all sixteen succeed does control reach
    // the return.
    missingId: {
      id = R.id.action_toolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.action_toolbar_title;
      AppCompatTextView actionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarTitle == null) {
        break missingId;
      }

      id = R.id.iv_my_wallet_card;
      AppCompatImageView ivMyWalletCard = ViewBindings.findChildViewById(rootView, id);
      if (ivMyWalletCard == null) {
        break missingId;
      }

      id = R.id.iv_my_wallet_coupon;
      AppCompatImageView ivMyWalletCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivMyWalletCoupon == null) {
        break missingId;
      }

      id = R.id.iv_my_wallet_integral;
      AppCompatImageView ivMyWalletIntegral = ViewBindings.findChildViewById(rootView, id);
      if (ivMyWalletIntegral == null) {
        break missingId;
      }

      id = R.id.ll_pay_set;
      LinearLayoutCompat llPaySet = ViewBindings.findChildViewById(rootView, id);
      if (llPaySet == null) {
        break missingId;
      }

      id = R.id.ll_wallet_balance;
      LinearLayoutCompat llWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (llWalletBalance == null) {
        break missingId;
      }

      id = R.id.ll_wallet_card;
      LinearLayoutCompat llWalletCard = ViewBindings.findChildViewById(rootView, id);
      if (llWalletCard == null) {
        break missingId;
      }

      id = R.id.ll_wallet_detail;
      LinearLayoutCompat llWalletDetail = ViewBindings.findChildViewById(rootView, id);
      if (llWalletDetail == null) {
        break missingId;
      }

      id = R.id.ll_wallet_recharge;
      LinearLayoutCompat llWalletRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llWalletRecharge == null) {
        break missingId;
      }

      id = R.id.rl_wallet_card;
      RelativeLayout rlWalletCard = ViewBindings.findChildViewById(rootView, id);
      if (rlWalletCard == null) {
        break missingId;
      }

      id = R.id.rl_wallet_coupon;
      RelativeLayout rlWalletCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlWalletCoupon == null) {
        break missingId;
      }

      id = R.id.rl_wallet_integral;
      RelativeLayout rlWalletIntegral = ViewBindings.findChildViewById(rootView, id);
      if (rlWalletIntegral == null) {
        break missingId;
      }

      id = R.id.rl_wallet_top;
      RelativeLayout rlWalletTop = ViewBindings.findChildViewById(rootView, id);
      if (rlWalletTop == null) {
        break missingId;
      }

      id = R.id.tv_wallet_balance;
      AppCompatTextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      id = R.id.tv_wallet_recharge;
      AppCompatTextView tvWalletRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletRecharge == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityMyWalletBinding((ConstraintLayout) rootView, actionToolbar,
          actionToolbarTitle, ivMyWalletCard, ivMyWalletCoupon, ivMyWalletIntegral, llPaySet,
          llWalletBalance, llWalletCard, llWalletDetail, llWalletRecharge, rlWalletCard,
          rlWalletCoupon, rlWalletIntegral, rlWalletTop, tvWalletBalance, tvWalletRecharge);
    }
    // Example: if the first seven lookups succeed but ll_wallet_card is not found, id is
    // R.id.ll_wallet_card. getResourceName turns it into a name of the form
    // package:id/ll_wallet_card, and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
