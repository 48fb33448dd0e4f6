/*
 * Wraps the item_gray_line layout, which exposes no child views, so the binding holds only the
 * root View and bind does no lookups or casts.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rennobex.mobile.R;

public final class ItemGrayLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemGrayLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrayLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrayLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gray_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrayLineBinding bind(@NonNull View rootView) {
    // Guards against a null root, since the constructor would otherwise store it and getRoot would
    // return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any View type is accepted as the root, because nothing is cast.
    return new ItemGrayLineBinding(rootView);
  }
}
