/*
 * Binds a compat linear layout root to its single ViewFlipper child, found by id. Both inflate
 * overloads route through bind, so an instance exists only once the flipper was found.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class LayoutViewflipperBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ViewFlipper viewflipper;

  private LayoutViewflipperBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ViewFlipper viewflipper) {
    this.rootView = rootView;
    this.viewflipper = viewflipper;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewflipperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewflipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. Attaching follows the flag and then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_viewflipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewflipperBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The flipper is the only required child, so a failed bind always reports this id.
      id = R.id.viewflipper;
      ViewFlipper viewflipper = ViewBindings.findChildViewById(rootView, id);
      if (viewflipper == null) {
        break missingId;
      }

      // The root cast happens only after the lookup succeeds. A wrong root type therefore shows as
      // ClassCastException rather than the missing-view message.
      return new LayoutViewflipperBinding((LinearLayoutCompat) rootView, viewflipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
