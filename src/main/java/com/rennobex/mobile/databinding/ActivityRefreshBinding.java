/*
 * Binds the activity_refresh layout to four typed views: an AbnormalView, a SwipeRecyclerView, a
 * SmartRefreshLayout and a plain View. inflate creates the root under an optional parent and hands
 * it to bind. bind finds each child by id in turn and constructs the binding only when all four
 * exist. A missing view stops the lookups at once and surfaces as a NullPointerException carrying
 * that view's resource name.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.AbnormalView;
import com.rennobex.mobile.widget.SwipeRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AbnormalView abnormalView;

  @NonNull
  public final SwipeRecyclerView actRecycler;

  @NonNull
  public final SmartRefreshLayout actRefresh;

  /**
   * Held as a plain View, so no widget-specific methods are reachable without a cast.
   */
  @NonNull
  public final View viewShade;

  /**
   * Reached only from bind, after all four lookups returned non-null.
   */
  private ActivityRefreshBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AbnormalView abnormalView, @NonNull SwipeRecyclerView actRecycler,
      @NonNull SmartRefreshLayout actRefresh, @NonNull View viewShade) {
    this.rootView = rootView;
    this.abnormalView = abnormalView;
    this.actRecycler = actRecycler;
    this.actRefresh = actRefresh;
    this.viewShade = viewShade;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater for layout params, but attachment is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefreshBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which view is reported: with both abnormal_view and view_shade
      // missing, the message names abnormal_view.
      id = R.id.abnormal_view;
      AbnormalView abnormalView = ViewBindings.findChildViewById(rootView, id);
      if (abnormalView == null) {
        break missingId;
      }

      id = R.id.act_recycler;
      SwipeRecyclerView actRecycler = ViewBindings.findChildViewById(rootView, id);
      if (actRecycler == null) {
        break missingId;
      }

      id = R.id.act_refresh;
      SmartRefreshLayout actRefresh = ViewBindings.findChildViewById(rootView, id);
      if (actRefresh == null) {
        break missingId;
      }

      // Typed as View, so any kind of view carrying this id passes the check.
      id = R.id.view_shade;
      View viewShade = ViewBindings.findChildViewById(rootView, id);
      if (viewShade == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after every child was found, so a wrong root
      // type shows up as ClassCastException rather than a missing-view error.
      return new ActivityRefreshBinding((LinearLayoutCompat) rootView, abnormalView, actRecycler,
          actRefresh, viewShade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
