/*
 * Binds the footer_unified_activate layout, exposing its LinearLayoutCompat root a second time as
 * layoutDetail. EmptyUnifiedActivateBinding calls bind on its included empty_more view, so the
 * same rules apply there as for a standalone inflate.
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

public final class FooterUnifiedActivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat layoutDetail;

  private FooterUnifiedActivateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layoutDetail) {
    this.rootView = rootView;
    this.layoutDetail = layoutDetail;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterUnifiedActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterUnifiedActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; either way the returned binding wraps the
    // layout root, not parent.
    View root = inflater.inflate(R.layout.footer_unified_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterUnifiedActivateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layoutDetail and getRoot() are one object; a root of another class throws
    // ClassCastException.
    LinearLayoutCompat layoutDetail = (LinearLayoutCompat) rootView;
    return new FooterUnifiedActivateBinding((LinearLayoutCompat) rootView, layoutDetail);
  }
}
