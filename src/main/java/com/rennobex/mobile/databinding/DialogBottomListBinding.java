/*
 * Wraps the dialog_bottom_list layout, which has no child views to bind, so the holder carries
 * only its LinearLayoutCompat root. bind does no lookups: it rejects a null view and casts the
 * rest.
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

public final class DialogBottomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private DialogBottomListBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root; attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomListBinding bind(@NonNull View rootView) {
    // Casting null would succeed in Java, so this check stops a null root from reaching the holder
    // and reports it with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogBottomListBinding((LinearLayoutCompat) rootView);
  }
}
