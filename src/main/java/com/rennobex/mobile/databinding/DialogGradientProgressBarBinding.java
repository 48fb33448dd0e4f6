/*
 * Binds the dialog_gradient_progress_bar layout: a LinearLayoutCompat root that holds the app's
 * own GradientProgressBar and a title TextView. Both inflate paths lead into bind. bind needs both
 * children and fails with a NullPointerException that names the one it could not find.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.GradientProgressBar;

public final class DialogGradientProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Custom view type from com.rennobex.mobile.widget. The view with id gradientProgressBar must be
   * of this class, or bind throws ClassCastException.
   */
  @NonNull
  public final GradientProgressBar gradientProgressBar;

  @NonNull
  public final TextView tvProgressTitle;

  private DialogGradientProgressBarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull GradientProgressBar gradientProgressBar, @NonNull TextView tvProgressTitle) {
    this.rootView = rootView;
    this.gradientProgressBar = gradientProgressBar;
    this.tvProgressTitle = tvProgressTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGradientProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGradientProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gradient_progress_bar, parent, false);
    // Attaching happens after inflation, so the root is already complete when it is added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGradientProgressBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Looked up first, so if both children are missing the message names gradientProgressBar.
      id = R.id.gradientProgressBar;
      GradientProgressBar gradientProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gradientProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress_title;
      TextView tvProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTitle == null) {
        break missingId;
      }

      return new DialogGradientProgressBarBinding((LinearLayoutCompat) rootView, gradientProgressBar,
          tvProgressTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never get a holder with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
