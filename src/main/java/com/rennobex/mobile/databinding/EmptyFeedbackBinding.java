/*
 * Binds the empty_feedback layout, whose LinearLayoutCompat root is also exposed as llNoData; bind
 * needs no child lookups, only a null check and a cast of the view it gets.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.rennobex.mobile.R;

public final class EmptyFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llNoData;

  private EmptyFeedbackBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llNoData) {
    this.rootView = rootView;
    this.llNoData = llNoData;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyFeedbackBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException labelled rootView even though the parameter
    // is marked @NonNull, since the annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llNoData and getRoot() therefore return the same object; a root of another type throws
    // ClassCastException.
    LinearLayoutCompat llNoData = (LinearLayoutCompat) rootView;
    return new EmptyFeedbackBinding((LinearLayoutCompat) rootView, llNoData);
  }
}
