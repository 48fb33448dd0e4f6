/*
 * Binds the layout_banner layout: a CornersLinearLayout root, also exposed as llBannerBg, that
 * contains a Banner view found by id in bind, which both inflate methods call and which throws a
 * NullPointerException when the banner is absent.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.corners.CornersLinearLayout;
import com.youth.banner.Banner;

public final class LayoutBannerBinding implements ViewBinding {
  @NonNull
  private final CornersLinearLayout rootView;

  @NonNull
  public final Banner layoutBanner;

  /**
   * Same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final CornersLinearLayout llBannerBg;

  private LayoutBannerBinding(@NonNull CornersLinearLayout rootView, @NonNull Banner layoutBanner,
      @NonNull CornersLinearLayout llBannerBg) {
    this.rootView = rootView;
    this.layoutBanner = layoutBanner;
    this.llBannerBg = llBannerBg;
  }

  @Override
  @NonNull
  public CornersLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps root equal to the inflated layout;
    // attaching with a null parent throws in addView.
    View root = inflater.inflate(R.layout.layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_banner;
      // Banner comes from the com.youth.banner library; a view with this id of another class fails
      // with a ClassCastException instead of a null.
      Banner layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CornersLinearLayout; any other type throws a
      // ClassCastException once the banner lookup has passed.
      CornersLinearLayout llBannerBg = (CornersLinearLayout) rootView;

      return new LayoutBannerBinding((CornersLinearLayout) rootView, layoutBanner, llBannerBg);
    }
    // The only id that can reach this point is layout_banner, so the message always ends in
    // id/layout_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
