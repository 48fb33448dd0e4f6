/*
 * Binds the activity_push_switch layout, whose root is a NestedScrollView, to a binding that holds
 * one RecyclerView. Both inflate overloads end in bind, which looks the list up by id and throws a
 * NullPointerException naming rv_switch if it is absent.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ActivityPushSwitchBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvSwitch;

  /**
   * Called only from bind once rvSwitch has been found, so both fields are non-null.
   */
  private ActivityPushSwitchBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvSwitch) {
    this.rootView = rootView;
    this.rvSwitch = rvSwitch;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view is attached below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_push_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The single lookup; a break here always reports rv_switch, since it is the only id checked.
      id = R.id.rv_switch;
      RecyclerView rvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rvSwitch == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, and a root of another type throws
      // ClassCastException.
      return new ActivityPushSwitchBinding((NestedScrollView) rootView, rvSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
