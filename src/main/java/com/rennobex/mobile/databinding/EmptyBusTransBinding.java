/*
 * Binds the empty_bus_trans layout, a LinearLayoutCompat root with an image and a text view under
 * it. bind is the only path to an instance: it finds iv_tickets_empty, then tv_network_error,
 * below the root and throws NullPointerException naming whichever is missing first. The inflate
 * overloads just produce the root and hand it to bind.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class EmptyBusTransBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivTicketsEmpty;

  @NonNull
  public final AppCompatTextView tvNetworkError;

  private EmptyBusTransBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivTicketsEmpty, @NonNull AppCompatTextView tvNetworkError) {
    this.rootView = rootView;
    this.ivTicketsEmpty = ivTicketsEmpty;
    this.tvNetworkError = tvNetworkError;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyBusTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyBusTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.empty_bus_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyBusTransBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // If neither child exists, the exception names iv_tickets_empty, because the block breaks at
      // the first failed lookup.
      id = R.id.iv_tickets_empty;
      AppCompatImageView ivTicketsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivTicketsEmpty == null) {
        break missingId;
      }

      id = R.id.tv_network_error;
      AppCompatTextView tvNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

      // The constructor is private, so this is the only place instances are made, after both
      // lookups succeed.
      return new EmptyBusTransBinding((LinearLayoutCompat) rootView, ivTicketsEmpty,
          tvNetworkError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
