/*
 * Binds the waterfall layout. Its CornersLinearLayout root doubles as llWaterfallBg, and two
 * RecyclerView children are found beneath it by id. Both inflate overloads build the view tree and
 * delegate to bind. bind either returns a binding with every field set or throws, naming the first
 * child it could not find.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.corners.CornersLinearLayout;

public final class LayoutWaterfallFlowBinding implements ViewBinding {
  @NonNull
  private final CornersLinearLayout rootView;

  @NonNull
  public final CornersLinearLayout llWaterfallBg;

  @NonNull
  public final RecyclerView rvWaterfall;

  @NonNull
  public final RecyclerView rvWaterfallTitle;

  private LayoutWaterfallFlowBinding(@NonNull CornersLinearLayout rootView,
      @NonNull CornersLinearLayout llWaterfallBg, @NonNull RecyclerView rvWaterfall,
      @NonNull RecyclerView rvWaterfallTitle) {
    this.rootView = rootView;
    this.llWaterfallBg = llWaterfallBg;
    this.rvWaterfall = rvWaterfall;
    this.rvWaterfallTitle = rvWaterfallTitle;
  }

  @Override
  @NonNull
  public CornersLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaterfallFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWaterfallFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The flag decides attaching, and when it is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.layout_waterfall_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaterfallFlowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // outside the missing-id path.
      CornersLinearLayout llWaterfallBg = (CornersLinearLayout) rootView;

      // rv_waterfall is checked before rv_waterfall_title, so when both are missing, the message
      // names rv_waterfall.
      id = R.id.rv_waterfall;
      RecyclerView rvWaterfall = ViewBindings.findChildViewById(rootView, id);
      if (rvWaterfall == null) {
        break missingId;
      }

      id = R.id.rv_waterfall_title;
      RecyclerView rvWaterfallTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvWaterfallTitle == null) {
        break missingId;
      }

      return new LayoutWaterfallFlowBinding((CornersLinearLayout) rootView, llWaterfallBg,
          rvWaterfall, rvWaterfallTitle);
    }
    // Reached only through break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
