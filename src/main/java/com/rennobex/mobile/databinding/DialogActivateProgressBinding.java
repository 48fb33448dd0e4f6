/*
 * Binds the dialog_activate_progress layout, whose LinearLayoutCompat root contains a single
 * CircleProgressBar from the app's widget package. bind does one lookup and either builds the
 * holder or throws a NullPointerException naming circleProgressBar.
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
import com.rennobex.mobile.widget.CircleProgressBar;

public final class DialogActivateProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CircleProgressBar circleProgressBar;

  private DialogActivateProgressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircleProgressBar circleProgressBar) {
    this.rootView = rootView;
    this.circleProgressBar = circleProgressBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the result; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.dialog_activate_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivateProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.circleProgressBar;
      // The generic result is cast to CircleProgressBar on assignment, so a view under this ID of
      // another type throws ClassCastException rather than the missing-view error.
      CircleProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      return new DialogActivateProgressBinding((LinearLayoutCompat) rootView, circleProgressBar);
    }
    // Reached only when the single lookup returned null, so the message always names
    // circleProgressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
