/*
 * Wraps a layout whose root is a CornersLinearLayout holding a Banner view from the
 * com.youth.banner library. Both inflate methods pass the inflated root to bind. bind casts the
 * root, looks up menu_banner, and throws a NullPointerException naming that id when it is absent.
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

public final class LayoutMenuBinding implements ViewBinding {
  @NonNull
  private final CornersLinearLayout rootView;

  /**
   * Same object as the root, filled by casting rather than lookup.
   */
  @NonNull
  public final CornersLinearLayout llMenuBg;

  @NonNull
  public final Banner menuBanner;

  private LayoutMenuBinding(@NonNull CornersLinearLayout rootView,
      @NonNull CornersLinearLayout llMenuBg, @NonNull Banner menuBanner) {
    this.rootView = rootView;
    this.llMenuBg = llMenuBg;
    this.menuBanner = menuBanner;
  }

  @Override
  @NonNull
  public CornersLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams without adding the view. addView runs only on request and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Here the cast comes first, so a root of another type throws ClassCastException before
      // menu_banner is looked up.
      CornersLinearLayout llMenuBg = (CornersLinearLayout) rootView;

      Banner menuBanner = ViewBindings.findChildViewById(rootView, R.id.menu_banner);
      if (menuBanner == null) {
        id = R.id.menu_banner;
        break missingId;
      }

      return new LayoutMenuBinding((CornersLinearLayout) rootView, llMenuBg, menuBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
