/*
 * Finds two views, a Toolbar and a LinearLayoutCompat, under a RelativeLayout root and exposes
 * them as final fields, with inflate feeding R.layout.activity_oil_order into bind. bind stops at
 * the first id it cannot find and throws a NullPointerException naming it, so no instance is built
 * unless both views exist.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ActivityOilOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final LinearLayoutCompat llBottom;

  private ActivityOilOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar actionToolbar, @NonNull LinearLayoutCompat llBottom) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.llBottom = llBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOilOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOilOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not parent; attaching happens
    // below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_oil_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOilOrderBinding bind(@NonNull View rootView) {
    // Left holding ll_bottom's id if the toolbar was found but the bottom layout was not, which is
    // what the error message then names.
    int id;
    missingId: {
      id = R.id.action_toolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout here, otherwise the cast throws ClassCastException.
      return new ActivityOilOrderBinding((RelativeLayout) rootView, actionToolbar, llBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
