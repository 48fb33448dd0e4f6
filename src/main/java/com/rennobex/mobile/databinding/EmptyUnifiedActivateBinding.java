/*
 * Binds the empty_unified_activate layout: a LinearLayoutCompat root containing an included footer
 * and an ll_empty container. bind finds the view with id empty_more and wraps it in a
 * FooterUnifiedActivateBinding by handing it to that class's bind. Only then does it look up
 * ll_empty, so the nested binding happens before the second lookup.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class EmptyUnifiedActivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FooterUnifiedActivateBinding emptyMore;

  @NonNull
  public final LinearLayoutCompat llEmpty;

  private EmptyUnifiedActivateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FooterUnifiedActivateBinding emptyMore, @NonNull LinearLayoutCompat llEmpty) {
    this.rootView = rootView;
    this.emptyMore = emptyMore;
    this.llEmpty = llEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyUnifiedActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyUnifiedActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_unified_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyUnifiedActivateBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.empty_more;
      // Looked up as a plain View since FooterUnifiedActivateBinding.bind, not this class, decides
      // its type.
      View emptyMore = ViewBindings.findChildViewById(rootView, id);
      if (emptyMore == null) {
        break missingId;
      }
      // The nested bind casts emptyMore to LinearLayoutCompat and stores it as both its root and
      // layoutDetail; a wrong type throws ClassCastException here rather than a missing-view
      // error.
      FooterUnifiedActivateBinding binding_emptyMore = FooterUnifiedActivateBinding.bind(emptyMore);

      id = R.id.ll_empty;
      LinearLayoutCompat llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      // Reached only when empty_more and ll_empty both exist.
      return new EmptyUnifiedActivateBinding((LinearLayoutCompat) rootView, binding_emptyMore,
          llEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
