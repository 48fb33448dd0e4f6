/*
 * Binds the dialog_trans_query layout, which exposes only its LinearLayoutCompat root, so bind
 * does no child lookups and just checks and casts the view it is given.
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

public final class DialogTransQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private DialogTransQueryBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; inflating detached and adding afterwards
    // keeps the returned view the layout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_trans_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransQueryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type raises ClassCastException here.
    return new DialogTransQueryBinding((LinearLayoutCompat) rootView);
  }
}
