/*
 * Binds the tab card layout, whose root is a CornersLinearLayout that also serves as llCardTabBg.
 * It exposes the Banner, two image views, two inner layouts, a RecyclerView and a text view as
 * final fields. The inflate overloads build the tree from layout_tab_card and hand its root to
 * bind. bind checks each child id in field order and builds the binding only when every one is
 * found. Callers then use the fields directly; the binding holds no state beyond these references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.corners.CornersLinearLayout;
import com.youth.banner.Banner;

public final class LayoutTabCardBinding implements ViewBinding {
  @NonNull
  private final CornersLinearLayout rootView;

  @NonNull
  public final Banner bannerCardTab;

  @NonNull
  public final AppCompatImageView ivMoreCardTab;

  @NonNull
  public final AppCompatImageView ivTitleCardTab;

  @NonNull
  public final CornersLinearLayout llCardTabBg;

  @NonNull
  public final LinearLayoutCompat llMoreCardTab;

  @NonNull
  public final CornersLinearLayout llTitleCardTab;

  @NonNull
  public final RecyclerView rvTitleCardTab;

  @NonNull
  public final AppCompatTextView tvMoreCardTab;

  private LayoutTabCardBinding(@NonNull CornersLinearLayout rootView,
      @NonNull Banner bannerCardTab, @NonNull AppCompatImageView ivMoreCardTab,
      @NonNull AppCompatImageView ivTitleCardTab, @NonNull CornersLinearLayout llCardTabBg,
      @NonNull LinearLayoutCompat llMoreCardTab, @NonNull CornersLinearLayout llTitleCardTab,
      @NonNull RecyclerView rvTitleCardTab, @NonNull AppCompatTextView tvMoreCardTab) {
    this.rootView = rootView;
    this.bannerCardTab = bannerCardTab;
    this.ivMoreCardTab = ivMoreCardTab;
    this.ivTitleCardTab = ivTitleCardTab;
    this.llCardTabBg = llCardTabBg;
    this.llMoreCardTab = llMoreCardTab;
    this.llTitleCardTab = llTitleCardTab;
    this.rvTitleCardTab = rvTitleCardTab;
    this.tvMoreCardTab = tvMoreCardTab;
  }

  @Override
  @NonNull
  public CornersLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflate time. Whether the root joins the parent
    // is decided by attachToParent just below.
    View root = inflater.inflate(R.layout.layout_tab_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error below.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, never the root itself. That is why the
      // root-backed llCardTabBg is taken by cast instead of by lookup.
      id = R.id.banner_card_tab;
      Banner bannerCardTab = ViewBindings.findChildViewById(rootView, id);
      if (bannerCardTab == null) {
        break missingId;
      }

      id = R.id.iv_more_card_tab;
      AppCompatImageView ivMoreCardTab = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreCardTab == null) {
        break missingId;
      }

      id = R.id.iv_title_card_tab;
      AppCompatImageView ivTitleCardTab = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleCardTab == null) {
        break missingId;
      }

      // This cast sits after three successful lookups. A root that is not a CornersLinearLayout
      // throws ClassCastException only when banner_card_tab, iv_more_card_tab and
      // iv_title_card_tab are all present; otherwise the missing-view error comes first.
      CornersLinearLayout llCardTabBg = (CornersLinearLayout) rootView;

      id = R.id.ll_more_card_tab;
      LinearLayoutCompat llMoreCardTab = ViewBindings.findChildViewById(rootView, id);
      if (llMoreCardTab == null) {
        break missingId;
      }

      id = R.id.ll_title_card_tab;
      // ll_title_card_tab is a CornersLinearLayout nested under the root, a separate object from
      // llCardTabBg even though both share that type.
      CornersLinearLayout llTitleCardTab = ViewBindings.findChildViewById(rootView, id);
      if (llTitleCardTab == null) {
        break missingId;
      }

      id = R.id.rv_title_card_tab;
      RecyclerView rvTitleCardTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTitleCardTab == null) {
        break missingId;
      }

      id = R.id.tv_more_card_tab;
      AppCompatTextView tvMoreCardTab = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCardTab == null) {
        break missingId;
      }

      // rootView and llCardTabBg are passed the same object, so getRoot() and llCardTabBg are
      // interchangeable.
      return new LayoutTabCardBinding((CornersLinearLayout) rootView, bannerCardTab, ivMoreCardTab,
          ivTitleCardTab, llCardTabBg, llMoreCardTab, llTitleCardTab, rvTitleCardTab, tvMoreCardTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
