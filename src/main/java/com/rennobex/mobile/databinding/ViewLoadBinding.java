/*
 * Binds the view_load layout: inflate builds the tree, then bind finds three children by id and
 * wraps them with the root in an immutable holder. It follows the same pattern as
 * ViewAbnormalBinding but has no btnReLoad field and uses AppCompat image and text types. The root
 * doubles as pageLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.DashboardView;

public final class ViewLoadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardView dashboardView;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RelativeLayout pageLayout;

  private ViewLoadBinding(@NonNull RelativeLayout rootView, @NonNull DashboardView dashboardView,
      @NonNull AppCompatImageView emptyImage, @NonNull AppCompatTextView emptyText,
      @NonNull RelativeLayout pageLayout) {
    this.rootView = rootView;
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
  public static ViewLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params for the root come from parent when one is given; attaching is a separate step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run dashboard_view, empty_image, empty_text and stop at the first null; id then
    // holds that view's id for the message below.
    missingId: {
      id = R.id.dashboard_view;
      DashboardView dashboardView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardView == null) {
        break missingId;
      }

      id = R.id.empty_image;
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Because the root doubles as pageLayout, getRoot() and pageLayout return the same object,
      // and a non-RelativeLayout root fails here with ClassCastException.
      RelativeLayout pageLayout = (RelativeLayout) rootView;

      return new ViewLoadBinding((RelativeLayout) rootView, dashboardView, emptyImage, emptyText,
          pageLayout);
    }
    // Turns the failing id into its resource name, for example package:id/empty_text, so the
    // NullPointerException names the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
