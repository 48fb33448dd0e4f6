/*
 * Binds the empty_record layout and exposes only its LinearLayoutCompat root, so bind checks for
 * null and casts without searching for children.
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

public final class EmptyRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private EmptyRecordBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while the inflater returns the new root; adding to parent is
    // left to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyRecordBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root class other than LinearLayoutCompat fails here with ClassCastException.
    return new EmptyRecordBinding((LinearLayoutCompat) rootView);
  }
}
