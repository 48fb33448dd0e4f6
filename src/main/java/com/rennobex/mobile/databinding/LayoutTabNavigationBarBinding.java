/*
 * Binds the tab navigation bar layout: a CornersRelativeLayout root, also exposed as rlTabNavBg,
 * with a ViewPagerTitle, a RelativeLayout and an image view as descendants. The inflate overloads
 * create the tree from layout_tab_navigation_bar and pass it to bind. bind looks up the three
 * children and builds the binding only when all are present, throwing otherwise.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.corners.CornersRelativeLayout;
import com.rennobex.mobile.widget.horizontalTab.ViewPagerTitle;

public final class LayoutTabNavigationBarBinding implements ViewBinding {
  @NonNull
  private final CornersRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivTabNavMore;

  @NonNull
  public final CornersRelativeLayout rlTabNavBg;

  @NonNull
  public final RelativeLayout rlTabNavMore;

  @NonNull
  public final ViewPagerTitle vptTabNav;

  private LayoutTabNavigationBarBinding(@NonNull CornersRelativeLayout rootView,
      @NonNull AppCompatImageView ivTabNavMore, @NonNull CornersRelativeLayout rlTabNavBg,
      @NonNull RelativeLayout rlTabNavMore, @NonNull ViewPagerTitle vptTabNav) {
    this.rootView = rootView;
    this.ivTabNavMore = ivTabNavMore;
    this.rlTabNavBg = rlTabNavBg;
    this.rlTabNavMore = rlTabNavMore;
    this.vptTabNav = vptTabNav;
  }

  @Override
  @NonNull
  public CornersRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added to the parent by hand
    // only when the flag is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tab_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabNavigationBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.iv_tab_nav_more;
      // The first lookup to return null ends the block with id still holding its value. If
      // iv_tab_nav_more is absent, the message names it and the later ids are never checked.
      AppCompatImageView ivTabNavMore = ViewBindings.findChildViewById(rootView, id);
      if (ivTabNavMore == null) {
        break missingId;
      }

      // The root itself is rlTabNavBg. This cast follows the first lookup, so a wrong root type
      // throws ClassCastException only if iv_tab_nav_more was found.
      CornersRelativeLayout rlTabNavBg = (CornersRelativeLayout) rootView;

      id = R.id.rl_tab_nav_more;
      RelativeLayout rlTabNavMore = ViewBindings.findChildViewById(rootView, id);
      if (rlTabNavMore == null) {
        break missingId;
      }

      id = R.id.vpt_tab_nav;
      ViewPagerTitle vptTabNav = ViewBindings.findChildViewById(rootView, id);
      if (vptTabNav == null) {
        break missingId;
      }

      return new LayoutTabNavigationBarBinding((CornersRelativeLayout) rootView, ivTabNavMore,
          rlTabNavBg, rlTabNavMore, vptTabNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
