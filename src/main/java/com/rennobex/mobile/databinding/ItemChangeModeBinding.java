/*
 * Binds the item_change_mode layout, rooted in a LinearLayoutCompat, to an object exposing its one
 * required text child. inflate builds the view and calls bind, which returns a binding only if
 * tv_item_change_mode is found and throws otherwise.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ItemChangeModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvItemChangeMode;

  private ItemChangeModeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvItemChangeMode) {
    this.rootView = rootView;
    this.tvItemChangeMode = tvItemChangeMode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attaching happens below, so the root
    // passed to bind is always the layout's own root, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_change_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeModeBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_item_change_mode;
      AppCompatTextView tvItemChangeMode = ViewBindings.findChildViewById(rootView, id);
      if (tvItemChangeMode == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayoutCompat; bind given any other root type
      // fails with ClassCastException, not the missing-view error.
      return new ItemChangeModeBinding((LinearLayoutCompat) rootView, tvItemChangeMode);
    }
    // With one lookup, the only way here is a missing tv_item_change_mode, whose resource name
    // becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
