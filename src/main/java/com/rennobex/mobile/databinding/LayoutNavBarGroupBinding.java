/*
 * Binds the nav bar group layout's views to typed fields. The inflate overloads build the tree
 * from layout_nav_bar_group and pass its root to bind. bind treats the root itself as the
 * background layout and looks up the RecyclerView and the SanJiaoView among its descendants. Once
 * built, the binding keeps the same view references for its whole life.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.navigation.SanJiaoView;

public final class LayoutNavBarGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat bgNavBarGroup;

  @NonNull
  public final RecyclerView rvNavBarGroup;

  @NonNull
  public final SanJiaoView sjvNavBarGroup;

  private LayoutNavBarGroupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat bgNavBarGroup, @NonNull RecyclerView rvNavBarGroup,
      @NonNull SanJiaoView sjvNavBarGroup) {
    this.rootView = rootView;
    this.bgNavBarGroup = bgNavBarGroup;
    this.rvNavBarGroup = rvNavBarGroup;
    this.sjvNavBarGroup = sjvNavBarGroup;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavBarGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavBarGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it directly
    // after inflating.
    View root = inflater.inflate(R.layout.layout_nav_bar_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavBarGroupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error below.
    int id;
    missingId: {
      // The root is both rootView and bgNavBarGroup, so getRoot() and bgNavBarGroup return the
      // same object. The cast runs before any lookup, so a root of another type throws
      // ClassCastException before a missing child is ever reported.
      LinearLayoutCompat bgNavBarGroup = (LinearLayoutCompat) rootView;

      id = R.id.rv_nav_bar_group;
      RecyclerView rvNavBarGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvNavBarGroup == null) {
        break missingId;
      }

      id = R.id.sjv_nav_bar_group;
      SanJiaoView sjvNavBarGroup = ViewBindings.findChildViewById(rootView, id);
      if (sjvNavBarGroup == null) {
        break missingId;
      }

      return new LayoutNavBarGroupBinding((LinearLayoutCompat) rootView, bgNavBarGroup,
          rvNavBarGroup, sjvNavBarGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
