/*
 * Binds the fragment_vip layout, rooted in a RelativeLayout, to eight typed view fields. inflate
 * builds the tree and passes it to bind. bind checks each required ID below the root in order. It
 * either returns a fully populated binding or throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Only bind, reached directly or through inflate, can create instances, so all eight fields are
 * non-null.
 */
public final class FragmentVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final AppCompatTextView actionToolbarTitle;

  @NonNull
  public final Banner bannerVip;

  @NonNull
  public final LinearLayoutCompat llRightsBg;

  /**
   * Typed as RelativeLayout to match the view at ll_vip_actionbar; a different class at that ID
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout llVipActionbar;

  @NonNull
  public final SmartRefreshLayout refreshVip;

  @NonNull
  public final RecyclerView rvRights;

  @NonNull
  public final NestedScrollView scrollRights;

  /**
   * Stores references only, since bind has already checked every argument.
   */
  private FragmentVipBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar actionToolbar,
      @NonNull AppCompatTextView actionToolbarTitle, @NonNull Banner bannerVip,
      @NonNull LinearLayoutCompat llRightsBg, @NonNull RelativeLayout llVipActionbar,
      @NonNull SmartRefreshLayout refreshVip, @NonNull RecyclerView rvRights,
      @NonNull NestedScrollView scrollRights) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.actionToolbarTitle = actionToolbarTitle;
    this.bannerVip = bannerVip;
    this.llRightsBg = llRightsBg;
    this.llVipActionbar = llVipActionbar;
    this.refreshVip = refreshVip;
    this.rvRights = rvRights;
    this.scrollRights = scrollRights;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout root rather than parent is returned and can be cast
    // in bind.
    View root = inflater.inflate(R.layout.fragment_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a failure leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentVipBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id still holding that lookup's ID.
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

      id = R.id.banner_vip;
      Banner bannerVip = ViewBindings.findChildViewById(rootView, id);
      if (bannerVip == null) {
        break missingId;
      }

      id = R.id.ll_rights_bg;
      LinearLayoutCompat llRightsBg = ViewBindings.findChildViewById(rootView, id);
      if (llRightsBg == null) {
        break missingId;
      }

      // Example: if ll_vip_actionbar is missing, the first four lookups pass and this fifth one
      // breaks. The message then names ll_vip_actionbar, and the last three views are not
      // searched.
      id = R.id.ll_vip_actionbar;
      RelativeLayout llVipActionbar = ViewBindings.findChildViewById(rootView, id);
      if (llVipActionbar == null) {
        break missingId;
      }

      id = R.id.refresh_vip;
      SmartRefreshLayout refreshVip = ViewBindings.findChildViewById(rootView, id);
      if (refreshVip == null) {
        break missingId;
      }

      id = R.id.rv_rights;
      RecyclerView rvRights = ViewBindings.findChildViewById(rootView, id);
      if (rvRights == null) {
        break missingId;
      }

      id = R.id.scroll_rights;
      NestedScrollView scrollRights = ViewBindings.findChildViewById(rootView, id);
      if (scrollRights == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root cast to RelativeLayout happens here.
      return new FragmentVipBinding((RelativeLayout) rootView, actionToolbar, actionToolbarTitle,
          bannerVip, llRightsBg, llVipActionbar, refreshVip, rvRights, scrollRights);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, pointing to the exact
    // layout entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
