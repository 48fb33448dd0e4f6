/*
 * Binds the views of the activity_mine_info layout into sixteen final fields plus the
 * LinearLayoutCompat root: a Toolbar and a title text view, an image view, seven
 * LinearLayoutCompat rows, two SwitchCompat toggles, three text views and a plain View. Both
 * inflate overloads create the view tree and hand it to bind, which looks up each id in a fixed
 * order before calling the private constructor, so no instance exists with a null field. The first
 * id that cannot be found stops the lookups and is named in a NullPointerException; the object
 * keeps its references unchanged after construction.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ActivityMineInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind supplies it after casting the view it was given to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The title text view is a separate field found from the root, not taken from this toolbar, so
   * both ids must exist in the tree.
   */
  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final AppCompatTextView actionToolbarTitle;

  @NonNull
  public final AppCompatImageView ivUserPortrait;

  @NonNull
  public final LinearLayoutCompat llUserMobile;

  @NonNull
  public final LinearLayoutCompat llUserNickname;

  @NonNull
  public final LinearLayoutCompat llUserPortrait;

  @NonNull
  public final LinearLayoutCompat llUserSysCall;

  @NonNull
  public final LinearLayoutCompat llUserThirdAli;

  @NonNull
  public final LinearLayoutCompat llUserThirdBind;

  @NonNull
  public final LinearLayoutCompat llUserThirdWx;

  /**
   * Both switches are declared as SwitchCompat, so the views with these ids must be SwitchCompat
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchBindAli;

  @NonNull
  public final SwitchCompat switchBindWx;

  @NonNull
  public final AppCompatTextView tvUserMobile;

  @NonNull
  public final AppCompatTextView tvUserNickname;

  @NonNull
  public final AppCompatTextView tvUserSysCall;

  /**
   * Declared as plain View, so a view of any class with this id is accepted; only its absence
   * makes bind fail.
   */
  @NonNull
  public final View viewThirdDivider;

  private ActivityMineInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Toolbar actionToolbar, @NonNull AppCompatTextView actionToolbarTitle,
      @NonNull AppCompatImageView ivUserPortrait, @NonNull LinearLayoutCompat llUserMobile,
      @NonNull LinearLayoutCompat llUserNickname, @NonNull LinearLayoutCompat llUserPortrait,
      @NonNull LinearLayoutCompat llUserSysCall, @NonNull LinearLayoutCompat llUserThirdAli,
      @NonNull LinearLayoutCompat llUserThirdBind, @NonNull LinearLayoutCompat llUserThirdWx,
      @NonNull SwitchCompat switchBindAli, @NonNull SwitchCompat switchBindWx,
      @NonNull AppCompatTextView tvUserMobile, @NonNull AppCompatTextView tvUserNickname,
      @NonNull AppCompatTextView tvUserSysCall, @NonNull View viewThirdDivider) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.actionToolbarTitle = actionToolbarTitle;
    this.ivUserPortrait = ivUserPortrait;
    this.llUserMobile = llUserMobile;
    this.llUserNickname = llUserNickname;
    this.llUserPortrait = llUserPortrait;
    this.llUserSysCall = llUserSysCall;
    this.llUserThirdAli = llUserThirdAli;
    this.llUserThirdBind = llUserThirdBind;
    this.llUserThirdWx = llUserThirdWx;
    this.switchBindAli = switchBindAli;
    this.switchBindWx = switchBindWx;
    this.tvUserMobile = tvUserMobile;
    this.tvUserNickname = tvUserNickname;
    this.tvUserSysCall = tvUserSysCall;
    this.viewThirdDivider = viewThirdDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params; attaching is done by the addView
    // below, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_mine_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated tree gets the same id checks as one a caller passes to bind.
    return bind(root);
  }

  @NonNull
  public static ActivityMineInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Sixteen lookups run in field order and each sets id first, so a break leaves id at the view
    // that was not found. Example: if switch_bind_wx is missing, the first eleven lookups pass,
    // the twelfth returns null and the message names switch_bind_wx; views missing after it go
    // unreported.
    missingId: {
      id = R.id.action_toolbar;
      // Each found view is cast to the declared type on assignment; a view with this id of another
      // class throws ClassCastException, not the missing-view error.
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.action_toolbar_title;
      AppCompatTextView actionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarTitle == null) {
        break missingId;
      }

      id = R.id.iv_user_portrait;
      AppCompatImageView ivUserPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPortrait == null) {
        break missingId;
      }

      id = R.id.ll_user_mobile;
      LinearLayoutCompat llUserMobile = ViewBindings.findChildViewById(rootView, id);
      if (llUserMobile == null) {
        break missingId;
      }

      id = R.id.ll_user_nickname;
      LinearLayoutCompat llUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (llUserNickname == null) {
        break missingId;
      }

      id = R.id.ll_user_portrait;
      LinearLayoutCompat llUserPortrait = ViewBindings.findChildViewById(rootView, id);
      if (llUserPortrait == null) {
        break missingId;
      }

      id = R.id.ll_user_sys_call;
      LinearLayoutCompat llUserSysCall = ViewBindings.findChildViewById(rootView, id);
      if (llUserSysCall == null) {
        break missingId;
      }

      id = R.id.ll_user_third_ali;
      LinearLayoutCompat llUserThirdAli = ViewBindings.findChildViewById(rootView, id);
      if (llUserThirdAli == null) {
        break missingId;
      }

      id = R.id.ll_user_third_bind;
      LinearLayoutCompat llUserThirdBind = ViewBindings.findChildViewById(rootView, id);
      if (llUserThirdBind == null) {
        break missingId;
      }

      id = R.id.ll_user_third_wx;
      LinearLayoutCompat llUserThirdWx = ViewBindings.findChildViewById(rootView, id);
      if (llUserThirdWx == null) {
        break missingId;
      }

      id = R.id.switch_bind_ali;
      SwitchCompat switchBindAli = ViewBindings.findChildViewById(rootView, id);
      if (switchBindAli == null) {
        break missingId;
      }

      id = R.id.switch_bind_wx;
      SwitchCompat switchBindWx = ViewBindings.findChildViewById(rootView, id);
      if (switchBindWx == null) {
        break missingId;
      }

      id = R.id.tv_user_mobile;
      AppCompatTextView tvUserMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMobile == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      AppCompatTextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_sys_call;
      AppCompatTextView tvUserSysCall = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSysCall == null) {
        break missingId;
      }

      id = R.id.view_third_divider;
      View viewThirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewThirdDivider == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups, so a root of the wrong type fails only
      // once every child was found.
      return new ActivityMineInfoBinding((LinearLayoutCompat) rootView, actionToolbar,
          actionToolbarTitle, ivUserPortrait, llUserMobile, llUserNickname, llUserPortrait,
          llUserSysCall, llUserThirdAli, llUserThirdBind, llUserThirdWx, switchBindAli,
          switchBindWx, tvUserMobile, tvUserNickname, tvUserSysCall, viewThirdDivider);
    }
    // Only reached through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
