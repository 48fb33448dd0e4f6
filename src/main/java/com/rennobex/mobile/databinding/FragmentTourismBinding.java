/*
 * Wraps one inflated fragment_tourism layout and exposes its 25 child views as typed, non-null
 * fields, so callers do not repeat findViewById. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up each required ID under the root in a fixed order and only then
 * calls the private constructor. The first ID that is not found stops the lookups and becomes a
 * NullPointerException naming that resource, so a returned binding always has every field set. The
 * object holds only these final references, which are never reassigned.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.AbnormalView;
import com.rennobex.mobile.widget.FreeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Being final with a private constructor, the class can only be obtained through bind, called
 * directly or via inflate, and that is what backs the non-null fields.
 */
public final class FragmentTourismBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and returned by getRoot typed as RelativeLayout
   * rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AbnormalView abnormalViewTourism;

  @NonNull
  public final Banner bannerCulture;

  @NonNull
  public final FreeView fvTourism;

  @NonNull
  public final AppCompatImageView ivTourismFloatBg;

  @NonNull
  public final AppCompatImageView ivTourismFloatClose;

  @NonNull
  public final LinearLayoutCompat llTourismLocation;

  @NonNull
  public final RelativeLayout rlBannerBg;

  @NonNull
  public final RecyclerView rvTourismRecommend;

  @NonNull
  public final RecyclerView rvTourismTicket;

  @NonNull
  public final NestedScrollView scrollCultureHome;

  @NonNull
  public final SmartRefreshLayout srlCulture;

  @NonNull
  public final AppCompatTextView tvBannerCultureAlbum;

  @NonNull
  public final AppCompatTextView tvIndicator;

  @NonNull
  public final AppCompatTextView tvTourismAddress;

  @NonNull
  public final AppCompatTextView tvTourismCheckEndTime;

  @NonNull
  public final AppCompatTextView tvTourismClose;

  @NonNull
  public final AppCompatTextView tvTourismCustomDate;

  @NonNull
  public final AppCompatTextView tvTourismDateOpening;

  @NonNull
  public final AppCompatTextView tvTourismDistance;

  @NonNull
  public final AppCompatTextView tvTourismMap;

  @NonNull
  public final AppCompatTextView tvTourismName;

  @NonNull
  public final AppCompatTextView tvTourismRecommend;

  @NonNull
  public final AppCompatTextView tvTourismTimeOpening;

  @NonNull
  public final AppCompatTextView tvTourismToday;

  @NonNull
  public final AppCompatTextView tvTourismTomorrow;

  /**
   * Only stores references, since every null check happens in bind first; adding a view means
   * adding a parameter here and a lookup there, in the same argument order.
   */
  private FragmentTourismBinding(@NonNull RelativeLayout rootView,
      @NonNull AbnormalView abnormalViewTourism, @NonNull Banner bannerCulture,
      @NonNull FreeView fvTourism, @NonNull AppCompatImageView ivTourismFloatBg,
      @NonNull AppCompatImageView ivTourismFloatClose, @NonNull LinearLayoutCompat llTourismLocation,
      @NonNull RelativeLayout rlBannerBg, @NonNull RecyclerView rvTourismRecommend,
      @NonNull RecyclerView rvTourismTicket, @NonNull NestedScrollView scrollCultureHome,
      @NonNull SmartRefreshLayout srlCulture, @NonNull AppCompatTextView tvBannerCultureAlbum,
      @NonNull AppCompatTextView tvIndicator, @NonNull AppCompatTextView tvTourismAddress,
      @NonNull AppCompatTextView tvTourismCheckEndTime,
      @NonNull AppCompatTextView tvTourismClose, @NonNull AppCompatTextView tvTourismCustomDate,
      @NonNull AppCompatTextView tvTourismDateOpening,
      @NonNull AppCompatTextView tvTourismDistance, @NonNull AppCompatTextView tvTourismMap,
      @NonNull AppCompatTextView tvTourismName, @NonNull AppCompatTextView tvTourismRecommend,
      @NonNull AppCompatTextView tvTourismTimeOpening, @NonNull AppCompatTextView tvTourismToday,
      @NonNull AppCompatTextView tvTourismTomorrow) {
    this.rootView = rootView;
    this.abnormalViewTourism = abnormalViewTourism;
    this.bannerCulture = bannerCulture;
    this.fvTourism = fvTourism;
    this.ivTourismFloatBg = ivTourismFloatBg;
    this.ivTourismFloatClose = ivTourismFloatClose;
    this.llTourismLocation = llTourismLocation;
    this.rlBannerBg = rlBannerBg;
    this.rvTourismRecommend = rvTourismRecommend;
    this.rvTourismTicket = rvTourismTicket;
    this.scrollCultureHome = scrollCultureHome;
    this.srlCulture = srlCulture;
    this.tvBannerCultureAlbum = tvBannerCultureAlbum;
    this.tvIndicator = tvIndicator;
    this.tvTourismAddress = tvTourismAddress;
    this.tvTourismCheckEndTime = tvTourismCheckEndTime;
    this.tvTourismClose = tvTourismClose;
    this.tvTourismCustomDate = tvTourismCustomDate;
    this.tvTourismDateOpening = tvTourismDateOpening;
    this.tvTourismDistance = tvTourismDistance;
    this.tvTourismMap = tvTourismMap;
    this.tvTourismName = tvTourismName;
    this.tvTourismRecommend = tvTourismRecommend;
    this.tvTourismTimeOpening = tvTourismTimeOpening;
    this.tvTourismToday = tvTourismToday;
    this.tvTourismTomorrow = tvTourismTomorrow;
  }

  /**
   * Satisfies ViewBinding with a narrower return type, so callers get RelativeLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes null and false, so no container supplies layout params and the root is left detached.
   */
  @NonNull
  public static FragmentTourismBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentTourismBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the
    // parent's type while still returning the layout's own root, which bind needs for its cast.
    View root = inflater.inflate(R.layout.fragment_tourism, parent, false);
    // Attaching separately keeps the returned root the inflated view for both flag values; addView
    // appends it as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing ID throws after the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Also wraps a tree inflated elsewhere; rootView must be a RelativeLayout, or the cast at the
   * end throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static FragmentTourismBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // The labeled block gives every failure one exit: each null result breaks to the error path
    // below instead of repeating the throw 25 times.
    missingId: {
      // Lookups run top to bottom and stop at the first miss, so only that ID is reported. For
      // example, if tv_indicator, the 13th lookup, returns null, the 12 views before it were
      // found, id equals R.id.tv_indicator, and the rest are never searched.
      id = R.id.abnormal_view_tourism;
      // findChildViewById searches beneath rootView. Its generic result is cast to the declared
      // type, so a view of the wrong class with this ID fails with ClassCastException rather than
      // returning null.
      AbnormalView abnormalViewTourism = ViewBindings.findChildViewById(rootView, id);
      if (abnormalViewTourism == null) {
        break missingId;
      }

      id = R.id.banner_culture;
      Banner bannerCulture = ViewBindings.findChildViewById(rootView, id);
      if (bannerCulture == null) {
        break missingId;
      }

      id = R.id.fv_tourism;
      FreeView fvTourism = ViewBindings.findChildViewById(rootView, id);
      if (fvTourism == null) {
        break missingId;
      }

      id = R.id.iv_tourism_float_bg;
      AppCompatImageView ivTourismFloatBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTourismFloatBg == null) {
        break missingId;
      }

      id = R.id.iv_tourism_float_close;
      AppCompatImageView ivTourismFloatClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTourismFloatClose == null) {
        break missingId;
      }

      id = R.id.ll_tourism_location;
      LinearLayoutCompat llTourismLocation = ViewBindings.findChildViewById(rootView, id);
      if (llTourismLocation == null) {
        break missingId;
      }

      id = R.id.rl_banner_bg;
      RelativeLayout rlBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerBg == null) {
        break missingId;
      }

      id = R.id.rv_tourism_recommend;
      RecyclerView rvTourismRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvTourismRecommend == null) {
        break missingId;
      }

      id = R.id.rv_tourism_ticket;
      RecyclerView rvTourismTicket = ViewBindings.findChildViewById(rootView, id);
      if (rvTourismTicket == null) {
        break missingId;
      }

      id = R.id.scroll_culture_home;
      NestedScrollView scrollCultureHome = ViewBindings.findChildViewById(rootView, id);
      if (scrollCultureHome == null) {
        break missingId;
      }

      id = R.id.srl_culture;
      SmartRefreshLayout srlCulture = ViewBindings.findChildViewById(rootView, id);
      if (srlCulture == null) {
        break missingId;
      }

      id = R.id.tv_banner_culture_album;
      AppCompatTextView tvBannerCultureAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerCultureAlbum == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      AppCompatTextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_tourism_address;
      AppCompatTextView tvTourismAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTourismAddress == null) {
        break missingId;
      }

      id = R.id.tv_tourism_check_end_time;
      AppCompatTextView tvTourismCheckEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTourismCheckEndTime == null) {
        break missingId;
      }

      id = R.id.tv_tourism_close;
      AppCompatTextView tvTourismClose = ViewBindings.findChildViewById(rootView, id);
      if (tvTourismClose == null) {
        break missingId;
      }

      id = R.id.tv_tourism_custom_date;
      AppCompatTextView tvTourismCustomDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTourismCustomDate == null) {
        break missingId;
      }

      id = R.id.tv_tourism_date_opening;
      AppCompatTextView tvTourismDateOpening = ViewBindings.findChildViewById(rootView, id);
      if (tvTourismDateOpening == null) {
        break missingId;
      }

      id = R.id.tv_tourism_distance;
      AppCompatTextView tvTourismDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTourismDistance == null) {
        break missingId;
      }

      id = R.id.tv_tourism_map;
      AppCompatTextView tvTourismMap = ViewBindings.findChildViewById(rootView, id);
      if (tvTourismMap == null) {
        break missingId;
      }

      id = R.id.tv_tourism_name;
      AppCompatTextView tvTourismName = ViewBindings.findChildViewById(rootView, id);
      if (tvTourismName == null) {
        break missingId;
      }

      id = R.id.tv_tourism_recommend;
      AppCompatTextView tvTourismRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvTourismRecommend == null) {
        break missingId;
      }

      id = R.id.tv_tourism_time_opening;
      AppCompatTextView tvTourismTimeOpening = ViewBindings.findChildViewById(rootView, id);
      if (tvTourismTimeOpening == null) {
        break missingId;
      }

      id = R.id.tv_tourism_today;
      AppCompatTextView tvTourismToday = ViewBindings.findChildViewById(rootView, id);
      if (tvTourismToday == null) {
        break missingId;
      }

      id = R.id.tv_tourism_tomorrow;
      AppCompatTextView tvTourismTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (tvTourismTomorrow == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeed. The argument order must match the constructor,
      // since many arguments share the type AppCompatTextView and a swap would still compile.
      return new FragmentTourismBinding((RelativeLayout) rootView, abnormalViewTourism,
          bannerCulture, fvTourism, ivTourismFloatBg, ivTourismFloatClose, llTourismLocation,
          rlBannerBg, rvTourismRecommend, rvTourismTicket, scrollCultureHome, srlCulture,
          tvBannerCultureAlbum, tvIndicator, tvTourismAddress, tvTourismCheckEndTime,
          tvTourismClose, tvTourismCustomDate, tvTourismDateOpening, tvTourismDistance,
          tvTourismMap, tvTourismName, tvTourismRecommend, tvTourismTimeOpening, tvTourismToday,
          tvTourismTomorrow);
    }
    // Turns the numeric ID into its package:type/name form, for example
    // com.rennobex.mobile:id/tv_tourism_map, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops or renames an ID therefore fails at bind time instead of when the field
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
