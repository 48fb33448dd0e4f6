/*
 * Binds the empty_mine_error layout, which is a single AppCompatTextView with no children; bind
 * casts the given view once and stores it both as the root and as tvMineMenuEmpty.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.rennobex.mobile.R;

public final class EmptyMineErrorBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvMineMenuEmpty;

  private EmptyMineErrorBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvMineMenuEmpty) {
    this.rootView = rootView;
    this.tvMineMenuEmpty = tvMineMenuEmpty;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyMineErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyMineErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null if attachToParent is true; otherwise the root is returned unattached
    // for the caller to place.
    View root = inflater.inflate(R.layout.empty_mine_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyMineErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // One cast serves both fields, so setting text on tvMineMenuEmpty changes the view getRoot()
    // returns; a root of any other class throws ClassCastException.
    AppCompatTextView tvMineMenuEmpty = (AppCompatTextView) rootView;
    return new EmptyMineErrorBinding(tvMineMenuEmpty, tvMineMenuEmpty);
  }
}
