/*
 * Binds the views of the fragment_mine layout to typed fields, so callers reach them without doing
 * their own id lookups. Both inflate overloads lead into bind. bind finds each required child by
 * id under the root and stops at the first one that is absent by throwing; otherwise it passes
 * every view to the private constructor. Because bind is the only path to that constructor, every
 * instance holds non-null references to the root and all twenty-nine children. The object keeps
 * nothing but these final references, so it carries no state beyond the view tree it was built
 * from.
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
import com.rennobex.mobile.widget.WordWrapView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding so that getRoot exposes the layout's top view typed as RelativeLayout
 * rather than plain View. Instances are immutable, since every field is final and set once in the
 * constructor.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, unlike the child views, which are public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivMineLeader;

  @NonNull
  public final AppCompatImageView ivMineMsg;

  @NonNull
  public final AppCompatImageView ivMineMsgDot;

  @NonNull
  public final AppCompatImageView ivMineProtrait;

  @NonNull
  public final AppCompatImageView ivMineScan;

  @NonNull
  public final AppCompatImageView ivMineSet;

  @NonNull
  public final AppCompatImageView ivMineStaff;

  @NonNull
  public final AppCompatImageView ivMineSvip;

  @NonNull
  public final LinearLayoutCompat llMineAssets;

  @NonNull
  public final LinearLayoutCompat llMineCoupon;

  @NonNull
  public final LinearLayoutCompat llMineGiftVoucher;

  @NonNull
  public final LinearLayoutCompat llMineInfo;

  @NonNull
  public final LinearLayoutCompat llMineIntegral;

  @NonNull
  public final LinearLayoutCompat llMineMenuBj;

  @NonNull
  public final LinearLayoutCompat llMineThirdMenu;

  @NonNull
  public final SmartRefreshLayout refreshMine;

  @NonNull
  public final RelativeLayout rlMineTitle;

  @NonNull
  public final RecyclerView rvMineCenter;

  @NonNull
  public final RecyclerView rvMineService;

  @NonNull
  public final RecyclerView rvMineThirdMenu;

  @NonNull
  public final AppCompatTextView tvMineCoupon;

  @NonNull
  public final AppCompatTextView tvMineCouponTotal;

  @NonNull
  public final AppCompatTextView tvMineGiftVoucher;

  @NonNull
  public final AppCompatTextView tvMineGiftVoucherTotal;

  @NonNull
  public final AppCompatTextView tvMineIntegral;

  @NonNull
  public final AppCompatTextView tvMineSecondMenuTitle;

  @NonNull
  public final AppCompatTextView tvMineThirdMenuTitle;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final WordWrapView wwvMineLabels;

  /**
   * Private, so bind is the only way to build an instance. It only stores references and checks
   * nothing, relying on the null checks bind has already made.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivMineLeader,
      @NonNull AppCompatImageView ivMineMsg, @NonNull AppCompatImageView ivMineMsgDot,
      @NonNull AppCompatImageView ivMineProtrait, @NonNull AppCompatImageView ivMineScan,
      @NonNull AppCompatImageView ivMineSet, @NonNull AppCompatImageView ivMineStaff,
      @NonNull AppCompatImageView ivMineSvip, @NonNull LinearLayoutCompat llMineAssets,
      @NonNull LinearLayoutCompat llMineCoupon, @NonNull LinearLayoutCompat llMineGiftVoucher,
      @NonNull LinearLayoutCompat llMineInfo, @NonNull LinearLayoutCompat llMineIntegral,
      @NonNull LinearLayoutCompat llMineMenuBj, @NonNull LinearLayoutCompat llMineThirdMenu,
      @NonNull SmartRefreshLayout refreshMine, @NonNull RelativeLayout rlMineTitle,
      @NonNull RecyclerView rvMineCenter, @NonNull RecyclerView rvMineService,
      @NonNull RecyclerView rvMineThirdMenu, @NonNull AppCompatTextView tvMineCoupon,
      @NonNull AppCompatTextView tvMineCouponTotal, @NonNull AppCompatTextView tvMineGiftVoucher,
      @NonNull AppCompatTextView tvMineGiftVoucherTotal, @NonNull AppCompatTextView tvMineIntegral,
      @NonNull AppCompatTextView tvMineSecondMenuTitle, @NonNull AppCompatTextView tvMineThirdMenuTitle,
      @NonNull AppCompatTextView tvNickname, @NonNull WordWrapView wwvMineLabels) {
    this.rootView = rootView;
    this.ivMineLeader = ivMineLeader;
    this.ivMineMsg = ivMineMsg;
    this.ivMineMsgDot = ivMineMsgDot;
    this.ivMineProtrait = ivMineProtrait;
    this.ivMineScan = ivMineScan;
    this.ivMineSet = ivMineSet;
    this.ivMineStaff = ivMineStaff;
    this.ivMineSvip = ivMineSvip;
    this.llMineAssets = llMineAssets;
    this.llMineCoupon = llMineCoupon;
    this.llMineGiftVoucher = llMineGiftVoucher;
    this.llMineInfo = llMineInfo;
    this.llMineIntegral = llMineIntegral;
    this.llMineMenuBj = llMineMenuBj;
    this.llMineThirdMenu = llMineThirdMenu;
    this.refreshMine = refreshMine;
    this.rlMineTitle = rlMineTitle;
    this.rvMineCenter = rvMineCenter;
    this.rvMineService = rvMineService;
    this.rvMineThirdMenu = rvMineThirdMenu;
    this.tvMineCoupon = tvMineCoupon;
    this.tvMineCouponTotal = tvMineCouponTotal;
    this.tvMineGiftVoucher = tvMineGiftVoucher;
    this.tvMineGiftVoucherTotal = tvMineGiftVoucherTotal;
    this.tvMineIntegral = tvMineIntegral;
    this.tvMineSecondMenuTitle = tvMineSecondMenuTitle;
    this.tvMineThirdMenuTitle = tvMineThirdMenuTitle;
    this.tvNickname = tvNickname;
    this.wwvMineLabels = wwvMineLabels;
  }

  /**
   * Returns the same view that was passed to bind, whether it came from inflate or from a tree the
   * caller already had.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; with a null parent, the addView call
   * below throws NullPointerException after inflation has already happened.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root. The parent, when given, still supplies the root's layout parameters, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown while the
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout's tree, not only one coming from inflate.
   * Each id is searched for under rootView, and all twenty-nine must be present.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the view for the error.
    int id;
    // The block is only left normally through the return at its end, so the code after it runs
    // only when some lookup failed.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only one absent view is
      // reported even when several are missing. For example, with iv_mine_leader present and
      // iv_mine_msg absent, id is left as R.id.iv_mine_msg when the break runs, and that name ends
      // up in the message.
      id = R.id.iv_mine_leader;
      // findChildViewById is generic, so its result is cast to the variable's type on assignment.
      // A view with the right id but a different class fails here with ClassCastException rather
      // than with the missing-view error.
      AppCompatImageView ivMineLeader = ViewBindings.findChildViewById(rootView, id);
      if (ivMineLeader == null) {
        break missingId;
      }

      id = R.id.iv_mine_msg;
      AppCompatImageView ivMineMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMineMsg == null) {
        break missingId;
      }

      id = R.id.iv_mine_msg_dot;
      AppCompatImageView ivMineMsgDot = ViewBindings.findChildViewById(rootView, id);
      if (ivMineMsgDot == null) {
        break missingId;
      }

      id = R.id.iv_mine_protrait;
      AppCompatImageView ivMineProtrait = ViewBindings.findChildViewById(rootView, id);
      if (ivMineProtrait == null) {
        break missingId;
      }

      id = R.id.iv_mine_scan;
      AppCompatImageView ivMineScan = ViewBindings.findChildViewById(rootView, id);
      if (ivMineScan == null) {
        break missingId;
      }

      id = R.id.iv_mine_set;
      AppCompatImageView ivMineSet = ViewBindings.findChildViewById(rootView, id);
      if (ivMineSet == null) {
        break missingId;
      }

      id = R.id.iv_mine_staff;
      AppCompatImageView ivMineStaff = ViewBindings.findChildViewById(rootView, id);
      if (ivMineStaff == null) {
        break missingId;
      }

      id = R.id.iv_mine_svip;
      AppCompatImageView ivMineSvip = ViewBindings.findChildViewById(rootView, id);
      if (ivMineSvip == null) {
        break missingId;
      }

      id = R.id.ll_mine_assets;
      LinearLayoutCompat llMineAssets = ViewBindings.findChildViewById(rootView, id);
      if (llMineAssets == null) {
        break missingId;
      }

      id = R.id.ll_mine_coupon;
      LinearLayoutCompat llMineCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llMineCoupon == null) {
        break missingId;
      }

      id = R.id.ll_mine_gift_voucher;
      LinearLayoutCompat llMineGiftVoucher = ViewBindings.findChildViewById(rootView, id);
      if (llMineGiftVoucher == null) {
        break missingId;
      }

      id = R.id.ll_mine_info;
      LinearLayoutCompat llMineInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMineInfo == null) {
        break missingId;
      }

      id = R.id.ll_mine_integral;
      LinearLayoutCompat llMineIntegral = ViewBindings.findChildViewById(rootView, id);
      if (llMineIntegral == null) {
        break missingId;
      }

      id = R.id.ll_mine_menu_bj;
      LinearLayoutCompat llMineMenuBj = ViewBindings.findChildViewById(rootView, id);
      if (llMineMenuBj == null) {
        break missingId;
      }

      id = R.id.ll_mine_third_menu;
      LinearLayoutCompat llMineThirdMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMineThirdMenu == null) {
        break missingId;
      }

      id = R.id.refresh_mine;
      SmartRefreshLayout refreshMine = ViewBindings.findChildViewById(rootView, id);
      if (refreshMine == null) {
        break missingId;
      }

      id = R.id.rl_mine_title;
      RelativeLayout rlMineTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlMineTitle == null) {
        break missingId;
      }

      id = R.id.rv_mine_center;
      RecyclerView rvMineCenter = ViewBindings.findChildViewById(rootView, id);
      if (rvMineCenter == null) {
        break missingId;
      }

      id = R.id.rv_mine_service;
      RecyclerView rvMineService = ViewBindings.findChildViewById(rootView, id);
      if (rvMineService == null) {
        break missingId;
      }

      id = R.id.rv_mine_third_menu;
      RecyclerView rvMineThirdMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMineThirdMenu == null) {
        break missingId;
      }

      id = R.id.tv_mine_coupon;
      AppCompatTextView tvMineCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvMineCoupon == null) {
        break missingId;
      }

      id = R.id.tv_mine_coupon_total;
      AppCompatTextView tvMineCouponTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvMineCouponTotal == null) {
        break missingId;
      }

      id = R.id.tv_mine_gift_voucher;
      AppCompatTextView tvMineGiftVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvMineGiftVoucher == null) {
        break missingId;
      }

      id = R.id.tv_mine_gift_voucher_total;
      AppCompatTextView tvMineGiftVoucherTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvMineGiftVoucherTotal == null) {
        break missingId;
      }

      id = R.id.tv_mine_integral;
      AppCompatTextView tvMineIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvMineIntegral == null) {
        break missingId;
      }

      id = R.id.tv_mine_second_menu_title;
      AppCompatTextView tvMineSecondMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMineSecondMenuTitle == null) {
        break missingId;
      }

      id = R.id.tv_mine_third_menu_title;
      AppCompatTextView tvMineThirdMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMineThirdMenuTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.wwv_mine_labels;
      WordWrapView wwvMineLabels = ViewBindings.findChildViewById(rootView, id);
      if (wwvMineLabels == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every lookup has succeeded, so a root of
      // another type throws ClassCastException here instead of the missing-view exception.
      return new FragmentMineBinding((RelativeLayout) rootView, ivMineLeader, ivMineMsg,
          ivMineMsgDot, ivMineProtrait, ivMineScan, ivMineSet, ivMineStaff, ivMineSvip,
          llMineAssets, llMineCoupon, llMineGiftVoucher, llMineInfo, llMineIntegral,
          llMineMenuBj, llMineThirdMenu, refreshMine, rlMineTitle, rvMineCenter, rvMineService,
          rvMineThirdMenu, tvMineCoupon, tvMineCouponTotal, tvMineGiftVoucher,
          tvMineGiftVoucherTotal, tvMineIntegral, tvMineSecondMenuTitle, tvMineThirdMenuTitle,
          tvNickname, wwvMineLabels);
    }
    // Turns the numeric id into its full resource name in package:id/entry form, for example
    // com.rennobex.mobile:id/tv_nickname, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return promise, and no partly filled
    // binding exists because the constructor was never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
