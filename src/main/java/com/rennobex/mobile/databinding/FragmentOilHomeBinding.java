/*
 * Binds the views of the fragment_oil_home layout, whose root is a LinearLayoutCompat with twelve
 * required children, to typed fields. Both inflate overloads lead into bind. bind looks up each
 * child by id under the root in field order and throws at the first one missing, and it calls the
 * private constructor only when all twelve are found. Every field is therefore non-null for the
 * life of the object, which holds nothing but these final references.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Implements ViewBinding with getRoot narrowed to LinearLayoutCompat. All fields are final and
 * assigned once, so a binding never changes after bind creates it.
 */
public final class FragmentOilHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Banner bannerOils;

  /**
   * Declared as AppCompatTextView despite its prefix, so the matching layout element must be that
   * class or a subclass, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnOpenLocation;

  @NonNull
  public final AppCompatEditText etOilSearch;

  @NonNull
  public final AppCompatImageView ivOilLocationMsg;

  @NonNull
  public final LinearLayoutCompat llOilHomeRecomment;

  @NonNull
  public final LinearLayoutCompat llOilNoLocation;

  @NonNull
  public final RecyclerView rvOilMenu;

  @NonNull
  public final RecyclerView rvOilRecommend;

  @NonNull
  public final SmartRefreshLayout srlOilHome;

  @NonNull
  public final AppCompatTextView tvDistanceOils;

  @NonNull
  public final AppCompatTextView tvOilLocationMsg;

  @NonNull
  public final AppCompatTextView tvOilsEnd;

  /**
   * Reachable only from bind, which has already checked every argument for null.
   */
  private FragmentOilHomeBinding(@NonNull LinearLayoutCompat rootView, @NonNull Banner bannerOils,
      @NonNull AppCompatTextView btnOpenLocation, @NonNull AppCompatEditText etOilSearch,
      @NonNull AppCompatImageView ivOilLocationMsg,
      @NonNull LinearLayoutCompat llOilHomeRecomment,
      @NonNull LinearLayoutCompat llOilNoLocation, @NonNull RecyclerView rvOilMenu,
      @NonNull RecyclerView rvOilRecommend, @NonNull SmartRefreshLayout srlOilHome,
      @NonNull AppCompatTextView tvDistanceOils, @NonNull AppCompatTextView tvOilLocationMsg,
      @NonNull AppCompatTextView tvOilsEnd) {
    this.rootView = rootView;
    this.bannerOils = bannerOils;
    this.btnOpenLocation = btnOpenLocation;
    this.etOilSearch = etOilSearch;
    this.ivOilLocationMsg = ivOilLocationMsg;
    this.llOilHomeRecomment = llOilHomeRecomment;
    this.llOilNoLocation = llOilNoLocation;
    this.rvOilMenu = rvOilMenu;
    this.rvOilRecommend = rvOilRecommend;
    this.srlOilHome = srlOilHome;
    this.tvDistanceOils = tvDistanceOils;
    this.tvOilLocationMsg = tvOilLocationMsg;
    this.tvOilsEnd = tvOilsEnd;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOilHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is left unattached, so the
    // caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOilHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root that bind needs rather than the
    // parent. Attaching, when requested, happens on the next lines, and a null parent with
    // attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_oil_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view leaves the root already added to parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentOilHomeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the view for the error.
    int id;
    missingId: {
      // The first absent id in this sequence is the one reported. If banner_oils is missing, the
      // message names it even when later views are missing too.
      id = R.id.banner_oils;
      Banner bannerOils = ViewBindings.findChildViewById(rootView, id);
      if (bannerOils == null) {
        break missingId;
      }

      id = R.id.btn_open_location;
      AppCompatTextView btnOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenLocation == null) {
        break missingId;
      }

      id = R.id.et_oil_search;
      AppCompatEditText etOilSearch = ViewBindings.findChildViewById(rootView, id);
      if (etOilSearch == null) {
        break missingId;
      }

      id = R.id.iv_oil_location_msg;
      AppCompatImageView ivOilLocationMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivOilLocationMsg == null) {
        break missingId;
      }

      id = R.id.ll_oil_home_recomment;
      LinearLayoutCompat llOilHomeRecomment = ViewBindings.findChildViewById(rootView, id);
      if (llOilHomeRecomment == null) {
        break missingId;
      }

      id = R.id.ll_oil_no_location;
      LinearLayoutCompat llOilNoLocation = ViewBindings.findChildViewById(rootView, id);
      if (llOilNoLocation == null) {
        break missingId;
      }

      id = R.id.rv_oil_menu;
      RecyclerView rvOilMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvOilMenu == null) {
        break missingId;
      }

      id = R.id.rv_oil_recommend;
      RecyclerView rvOilRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvOilRecommend == null) {
        break missingId;
      }

      id = R.id.srl_oil_home;
      SmartRefreshLayout srlOilHome = ViewBindings.findChildViewById(rootView, id);
      if (srlOilHome == null) {
        break missingId;
      }

      id = R.id.tv_distance_oils;
      AppCompatTextView tvDistanceOils = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceOils == null) {
        break missingId;
      }

      id = R.id.tv_oil_location_msg;
      AppCompatTextView tvOilLocationMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvOilLocationMsg == null) {
        break missingId;
      }

      id = R.id.tv_oils_end;
      AppCompatTextView tvOilsEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvOilsEnd == null) {
        break missingId;
      }

      // The root cast comes last, after all twelve lookups, so a root that is not a
      // LinearLayoutCompat throws ClassCastException here rather than the missing-view error.
      return new FragmentOilHomeBinding((LinearLayoutCompat) rootView, bannerOils, btnOpenLocation,
          etOilSearch, ivOilLocationMsg, llOilHomeRecomment, llOilNoLocation, rvOilMenu,
          rvOilRecommend, srlOilHome, tvDistanceOils, tvOilLocationMsg, tvOilsEnd);
    }
    // The full resource name, such as com.rennobex.mobile:id/banner_oils, identifies the missing view
    // in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull contract of bind, and no binding object exists when a view is
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
