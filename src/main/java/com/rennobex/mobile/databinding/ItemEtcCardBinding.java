/*
 * Gives typed access to the views of the item_etc_card layout, so code that uses the card can
 * reach them without doing its own id lookups. A caller either inflates the layout through one of
 * the inflate overloads, which pass the new root to bind, or passes an already inflated root
 * straight to bind. bind looks up fifteen child views by id in a fixed order and builds the
 * binding only when every one is found; otherwise it throws. A returned binding therefore never
 * holds a null field. The instance keeps no other state and only stores the references it was
 * given.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.SwipeListLayout;

public final class ItemEtcCardBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the root to LinearLayoutCompat, so
   * the layout's top element must be of that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivItemEtcArrow;

  @NonNull
  public final AppCompatImageView ivItemIsRecharge;

  @NonNull
  public final LinearLayoutCompat llCardInfo;

  @NonNull
  public final RelativeLayout rlCardTop;

  @NonNull
  public final RelativeLayout rlCardUnbind;

  @NonNull
  public final RecyclerView rvEtcBtn;

  /**
   * bind assigns the lookup result to this widget-package type, so the element with id
   * sll_etc_card must be a SwipeListLayout or the assignment throws ClassCastException.
   */
  @NonNull
  public final SwipeListLayout sllEtcCard;

  @NonNull
  public final AppCompatTextView tvItemCardBalance;

  @NonNull
  public final AppCompatTextView tvItemCardNo;

  @NonNull
  public final AppCompatTextView tvItemCardPlateNo;

  @NonNull
  public final AppCompatTextView tvItemCardState;

  @NonNull
  public final AppCompatTextView tvItemCardType;

  @NonNull
  public final AppCompatTextView tvItemEtcBalance;

  @NonNull
  public final View viewDividerCard;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ItemEtcCardBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivItemEtcArrow, @NonNull AppCompatImageView ivItemIsRecharge,
      @NonNull LinearLayoutCompat llCardInfo, @NonNull RelativeLayout rlCardTop,
      @NonNull RelativeLayout rlCardUnbind, @NonNull RecyclerView rvEtcBtn,
      @NonNull SwipeListLayout sllEtcCard, @NonNull AppCompatTextView tvItemCardBalance,
      @NonNull AppCompatTextView tvItemCardNo, @NonNull AppCompatTextView tvItemCardPlateNo,
      @NonNull AppCompatTextView tvItemCardState, @NonNull AppCompatTextView tvItemCardType,
      @NonNull AppCompatTextView tvItemEtcBalance, @NonNull View viewDividerCard) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivItemEtcArrow = ivItemEtcArrow;
    this.ivItemIsRecharge = ivItemIsRecharge;
    this.llCardInfo = llCardInfo;
    this.rlCardTop = rlCardTop;
    this.rlCardUnbind = rlCardUnbind;
    this.rvEtcBtn = rvEtcBtn;
    this.sllEtcCard = sllEtcCard;
    this.tvItemCardBalance = tvItemCardBalance;
    this.tvItemCardNo = tvItemCardNo;
    this.tvItemCardPlateNo = tvItemCardPlateNo;
    this.tvItemCardState = tvItemCardState;
    this.tvItemCardType = tvItemCardType;
    this.tvItemEtcBalance = tvItemEtcBalance;
    this.viewDividerCard = viewDividerCard;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent to build params for,
   * and the view stays detached until the caller adds it.
   */
  @NonNull
  public static ItemEtcCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEtcCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root; passing
    // parent still lets it build layout params of the parent's type, and any attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.item_etc_card, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child id throws even though the root may already
    // have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemEtcCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its resource name.
    int id;
    // Each lookup stores its id before searching, so at a break id holds the view that was not
    // found; if tv_item_card_no is absent, the nine lookups before it succeed, the block ends
    // there, and that name is reported even if later views are also missing.
    missingId: {
      id = R.id.iv_bg;
      // findChildViewById searches the views below rootView rather than rootView itself, and
      // returns null when none of them carries the id.
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_item_etc_arrow;
      AppCompatImageView ivItemEtcArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivItemEtcArrow == null) {
        break missingId;
      }

      id = R.id.iv_item_is_recharge;
      AppCompatImageView ivItemIsRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIsRecharge == null) {
        break missingId;
      }

      id = R.id.ll_card_info;
      LinearLayoutCompat llCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCardInfo == null) {
        break missingId;
      }

      id = R.id.rl_card_top;
      RelativeLayout rlCardTop = ViewBindings.findChildViewById(rootView, id);
      if (rlCardTop == null) {
        break missingId;
      }

      id = R.id.rl_card_unbind;
      RelativeLayout rlCardUnbind = ViewBindings.findChildViewById(rootView, id);
      if (rlCardUnbind == null) {
        break missingId;
      }

      id = R.id.rv_etc_btn;
      RecyclerView rvEtcBtn = ViewBindings.findChildViewById(rootView, id);
      if (rvEtcBtn == null) {
        break missingId;
      }

      id = R.id.sll_etc_card;
      SwipeListLayout sllEtcCard = ViewBindings.findChildViewById(rootView, id);
      if (sllEtcCard == null) {
        break missingId;
      }

      id = R.id.tv_item_card_balance;
      AppCompatTextView tvItemCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCardBalance == null) {
        break missingId;
      }

      id = R.id.tv_item_card_no;
      AppCompatTextView tvItemCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCardNo == null) {
        break missingId;
      }

      id = R.id.tv_item_card_plate_no;
      AppCompatTextView tvItemCardPlateNo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCardPlateNo == null) {
        break missingId;
      }

      id = R.id.tv_item_card_state;
      AppCompatTextView tvItemCardState = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCardState == null) {
        break missingId;
      }

      id = R.id.tv_item_card_type;
      AppCompatTextView tvItemCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCardType == null) {
        break missingId;
      }

      id = R.id.tv_item_etc_balance;
      AppCompatTextView tvItemEtcBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvItemEtcBalance == null) {
        break missingId;
      }

      id = R.id.view_divider_card;
      View viewDividerCard = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerCard == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a LinearLayoutCompat; it runs
      // only after all fifteen lookups have succeeded.
      return new ItemEtcCardBinding((LinearLayoutCompat) rootView, ivBg, ivItemEtcArrow,
          ivItemIsRecharge, llCardInfo, rlCardTop, rlCardUnbind, rvEtcBtn, sllEtcCard,
          tvItemCardBalance, tvItemCardNo, tvItemCardPlateNo, tvItemCardState, tvItemCardType,
          tvItemEtcBalance, viewDividerCard);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, which the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    // bind raises NullPointerException instead of returning null, so callers of bind and inflate
    // get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
