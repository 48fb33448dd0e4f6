/*
 * Binds the tj_item_feedback layout, rooted in a ConstraintLayout, to an object exposing an
 * ImageView and three TextViews as public final fields. Callers get an instance through inflate,
 * which creates the hierarchy and hands it to bind, or through bind on a hierarchy they already
 * have. bind checks each required child before construction, so no field of a returned instance is
 * null.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class TjItemFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView tvFeedbackContent;

  @NonNull
  public final TextView tvProcessType;

  @NonNull
  public final TextView tvSubmitTime;

  private TjItemFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIv,
      @NonNull TextView tvFeedbackContent, @NonNull TextView tvProcessType,
      @NonNull TextView tvSubmitTime) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.tvFeedbackContent = tvFeedbackContent;
    this.tvProcessType = tvProcessType;
    this.tvSubmitTime = tvSubmitTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TjItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TjItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, so a supplied parent only contributes layout params during
    // inflation. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.tj_item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjItemFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.arrow_iv;
      // The typed assignment casts the found view, so an arrow_iv that is not an ImageView throws
      // ClassCastException rather than the missing-view exception.
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.tv_feedback_content;
      TextView tvFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackContent == null) {
        break missingId;
      }

      id = R.id.tv_process_type;
      TextView tvProcessType = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessType == null) {
        break missingId;
      }

      id = R.id.tv_submit_time;
      TextView tvSubmitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTime == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a root of another type throws
      // ClassCastException after all four lookups succeed.
      return new TjItemFeedbackBinding((ConstraintLayout) rootView, arrowIv, tvFeedbackContent,
          tvProcessType, tvSubmitTime);
    }
    // If arrow_iv is present but tv_feedback_content is not, id still holds
    // R.id.tv_feedback_content here and the last two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
