/*
 * Binds the view_abnormal layout: inflate creates the tree, then bind resolves four child views by
 * id and wraps them with the root in an immutable holder. The root is also exposed as pageLayout,
 * so that field and getRoot return the same RelativeLayout. If any of the four children is absent,
 * bind throws with that child's resource name.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.DashboardView;

public final class ViewAbnormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnReLoad;

  @NonNull
  public final DashboardView dashboardView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout pageLayout;

  private ViewAbnormalBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnReLoad,
      @NonNull DashboardView dashboardView, @NonNull ImageView emptyImage,
      @NonNull TextView emptyText, @NonNull RelativeLayout pageLayout) {
    this.rootView = rootView;
    this.btnReLoad = btnReLoad;
    this.dashboardView = dashboardView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.pageLayout = pageLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params from
    // the container; any requested attach follows through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_abnormal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAbnormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so the error path after the block reports the first child
    // not found, checked in the order btn_reLoad, dashboard_view, empty_image, empty_text.
    missingId: {
      id = R.id.btn_reLoad;
      TextView btnReLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnReLoad == null) {
        break missingId;
      }

      id = R.id.dashboard_view;
      DashboardView dashboardView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardView == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // pageLayout is the root itself rather than a child, so it needs no lookup and cannot be
      // missing; if the root is some other view type, the cast throws ClassCastException instead.
      RelativeLayout pageLayout = (RelativeLayout) rootView;

      return new ViewAbnormalBinding((RelativeLayout) rootView, btnReLoad, dashboardView,
          emptyImage, emptyText, pageLayout);
    }
    // Reached only through a break, so id here is the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
