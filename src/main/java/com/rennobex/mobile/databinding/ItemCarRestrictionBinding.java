/*
 * Binds the item_car_restriction layout, whose root is a LinearLayoutCompat, to an object holding
 * its one required text child. The inflate overloads build the view tree and pass its root to
 * bind. bind finds the child by id, then either creates the binding through the private
 * constructor or throws, naming the missing id.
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

public final class ItemCarRestrictionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView itemTvHomeTrafficRestriction;

  private ItemCarRestrictionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView itemTvHomeTrafficRestriction) {
    this.rootView = rootView;
    this.itemTvHomeTrafficRestriction = itemTvHomeTrafficRestriction;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarRestrictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarRestrictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so root is always the layout's
    // own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_car_restriction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarRestrictionBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.item_tv_home_traffic_restriction;
      AppCompatTextView itemTvHomeTrafficRestriction = ViewBindings.findChildViewById(rootView, id);
      if (itemTvHomeTrafficRestriction == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayoutCompat, so bind must be given this layout's
      // root, not a parent or child of it.
      return new ItemCarRestrictionBinding((LinearLayoutCompat) rootView,
          itemTvHomeTrafficRestriction);
    }
    // Reached only when the single lookup failed, so id is item_tv_home_traffic_restriction, and
    // the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
