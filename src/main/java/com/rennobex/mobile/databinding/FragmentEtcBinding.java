/*
 * Gives typed access to the views of the fragment_etc layout. Both inflate overloads build the
 * view tree, and bind then looks up seventeen required descendants in a fixed order. It returns a
 * binding only if all seventeen are present; otherwise it throws, naming the first id that was
 * missing. The root LinearLayoutCompat is reachable only through getRoot, not through a public
 * field.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.SwipeRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentEtcBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Banner bannerEtc;

  @NonNull
  public final AppCompatTextView btnOpenLocation;

  @NonNull
  public final AppCompatImageView ivEtcLocationMsg;

  @NonNull
  public final LinearLayoutCompat llEtcBind;

  @NonNull
  public final LinearLayoutCompat llEtcHomeAdd;

  @NonNull
  public final LinearLayoutCompat llEtcNoLocation;

  @NonNull
  public final LinearLayoutCompat llEtcUnbind;

  @NonNull
  public final AppCompatRadioButton rbEtcIssue;

  @NonNull
  public final AppCompatRadioButton rbEtcService;

  @NonNull
  public final RadioGroup rgEtc;

  /**
   * rvEtc and rvService are plain RecyclerViews, while rvEtcBind below is the SwipeRecyclerView
   * subtype. Changing its type in the layout must be matched here.
   */
  @NonNull
  public final RecyclerView rvEtc;

  @NonNull
  public final SwipeRecyclerView rvEtcBind;

  @NonNull
  public final RecyclerView rvService;

  @NonNull
  public final NestedScrollView scrollEtcHome;

  @NonNull
  public final SmartRefreshLayout srlEtcHome;

  /**
   * A checked text view, so it can carry a checked state, unlike the other text fields.
   */
  @NonNull
  public final AppCompatCheckedTextView tvEtcHomeMore;

  @NonNull
  public final AppCompatTextView tvEtcLocationMsg;

  private FragmentEtcBinding(@NonNull LinearLayoutCompat rootView, @NonNull Banner bannerEtc,
      @NonNull AppCompatTextView btnOpenLocation, @NonNull AppCompatImageView ivEtcLocationMsg,
      @NonNull LinearLayoutCompat llEtcBind, @NonNull LinearLayoutCompat llEtcHomeAdd,
      @NonNull LinearLayoutCompat llEtcNoLocation, @NonNull LinearLayoutCompat llEtcUnbind,
      @NonNull AppCompatRadioButton rbEtcIssue, @NonNull AppCompatRadioButton rbEtcService,
      @NonNull RadioGroup rgEtc, @NonNull RecyclerView rvEtc,
      @NonNull SwipeRecyclerView rvEtcBind, @NonNull RecyclerView rvService,
      @NonNull NestedScrollView scrollEtcHome, @NonNull SmartRefreshLayout srlEtcHome,
      @NonNull AppCompatCheckedTextView tvEtcHomeMore, @NonNull AppCompatTextView tvEtcLocationMsg) {
    this.rootView = rootView;
    this.bannerEtc = bannerEtc;
    this.btnOpenLocation = btnOpenLocation;
    this.ivEtcLocationMsg = ivEtcLocationMsg;
    this.llEtcBind = llEtcBind;
    this.llEtcHomeAdd = llEtcHomeAdd;
    this.llEtcNoLocation = llEtcNoLocation;
    this.llEtcUnbind = llEtcUnbind;
    this.rbEtcIssue = rbEtcIssue;
    this.rbEtcService = rbEtcService;
    this.rgEtc = rgEtc;
    this.rvEtc = rvEtc;
    this.rvEtcBind = rvEtcBind;
    this.rvService = rvService;
    this.scrollEtcHome = scrollEtcHome;
    this.srlEtcHome = srlEtcHome;
    this.tvEtcHomeMore = tvEtcHomeMore;
    this.tvEtcLocationMsg = tvEtcLocationMsg;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtcBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until whoever adds it
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build the root's layout params here. Adding the view is left to the
    // branch below, so bind always runs on a root that is already built.
    View root = inflater.inflate(R.layout.fragment_etc, parent, false);
    if (attachToParent) {
      // Only this branch dereferences parent, so a non-null parent is needed only when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Views are checked in the order below and the first failure ends the search. If srl_etc_home
    // is missing, the fourteen lookups before it succeed, and id still equals R.id.srl_etc_home
    // when the block is left.
    missingId: {
      id = R.id.banner_etc;
      // findChildViewById is generic, so the assignment casts the found view to Banner. A view of
      // another type under this id throws ClassCastException here instead of returning null.
      Banner bannerEtc = ViewBindings.findChildViewById(rootView, id);
      if (bannerEtc == null) {
        break missingId;
      }

      id = R.id.btn_open_location;
      AppCompatTextView btnOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenLocation == null) {
        break missingId;
      }

      id = R.id.iv_etc_location_msg;
      AppCompatImageView ivEtcLocationMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivEtcLocationMsg == null) {
        break missingId;
      }

      id = R.id.ll_etc_bind;
      LinearLayoutCompat llEtcBind = ViewBindings.findChildViewById(rootView, id);
      if (llEtcBind == null) {
        break missingId;
      }

      id = R.id.ll_etc_home_add;
      LinearLayoutCompat llEtcHomeAdd = ViewBindings.findChildViewById(rootView, id);
      if (llEtcHomeAdd == null) {
        break missingId;
      }

      id = R.id.ll_etc_no_location;
      LinearLayoutCompat llEtcNoLocation = ViewBindings.findChildViewById(rootView, id);
      if (llEtcNoLocation == null) {
        break missingId;
      }

      id = R.id.ll_etc_unbind;
      LinearLayoutCompat llEtcUnbind = ViewBindings.findChildViewById(rootView, id);
      if (llEtcUnbind == null) {
        break missingId;
      }

      id = R.id.rb_etc_issue;
      // The radio buttons are looked up from the root like every other view, not through rgEtc, so
      // their place in the tree does not affect the lookup.
      AppCompatRadioButton rbEtcIssue = ViewBindings.findChildViewById(rootView, id);
      if (rbEtcIssue == null) {
        break missingId;
      }

      id = R.id.rb_etc_service;
      AppCompatRadioButton rbEtcService = ViewBindings.findChildViewById(rootView, id);
      if (rbEtcService == null) {
        break missingId;
      }

      id = R.id.rg_etc;
      RadioGroup rgEtc = ViewBindings.findChildViewById(rootView, id);
      if (rgEtc == null) {
        break missingId;
      }

      id = R.id.rv_etc;
      RecyclerView rvEtc = ViewBindings.findChildViewById(rootView, id);
      if (rvEtc == null) {
        break missingId;
      }

      id = R.id.rv_etc_bind;
      // Declared as SwipeRecyclerView, so the view under rv_etc_bind must be that type or a
      // subclass for the implicit cast to succeed.
      SwipeRecyclerView rvEtcBind = ViewBindings.findChildViewById(rootView, id);
      if (rvEtcBind == null) {
        break missingId;
      }

      id = R.id.rv_service;
      RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
      if (rvService == null) {
        break missingId;
      }

      id = R.id.scroll_etc_home;
      NestedScrollView scrollEtcHome = ViewBindings.findChildViewById(rootView, id);
      if (scrollEtcHome == null) {
        break missingId;
      }

      id = R.id.srl_etc_home;
      SmartRefreshLayout srlEtcHome = ViewBindings.findChildViewById(rootView, id);
      if (srlEtcHome == null) {
        break missingId;
      }

      id = R.id.tv_etc_home_more;
      AppCompatCheckedTextView tvEtcHomeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvEtcHomeMore == null) {
        break missingId;
      }

      id = R.id.tv_etc_location_msg;
      AppCompatTextView tvEtcLocationMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEtcLocationMsg == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. The cast assumes the layout's root
      // is a LinearLayoutCompat.
      return new FragmentEtcBinding((LinearLayoutCompat) rootView, bannerEtc, btnOpenLocation,
          ivEtcLocationMsg, llEtcBind, llEtcHomeAdd, llEtcNoLocation, llEtcUnbind, rbEtcIssue,
          rbEtcService, rgEtc, rvEtc, rvEtcBind, rvService, scrollEtcHome, srlEtcHome,
          tvEtcHomeMore, tvEtcLocationMsg);
    }
    // Resolves the failing integer id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
