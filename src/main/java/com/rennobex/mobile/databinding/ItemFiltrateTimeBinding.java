/*
 * Wraps the item_filtrate_time layout, whose root is itself a single AppCompatTextView, so bind
 * does no child lookup and the one exposed field is the root.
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

public final class ItemFiltrateTimeBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvItemFiltrate;

  private ItemFiltrateTimeBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvItemFiltrate) {
    this.rootView = rootView;
    this.tvItemFiltrate = tvItemFiltrate;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiltrateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiltrateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filtrate_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiltrateTimeBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this guard a null root would pass the casts below
    // and produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvItemFiltrate and the root are the same object; the cast throws ClassCastException if the
    // layout's root is a different type.
    AppCompatTextView tvItemFiltrate = (AppCompatTextView) rootView;

    return new ItemFiltrateTimeBinding((AppCompatTextView) rootView, tvItemFiltrate);
  }
}
