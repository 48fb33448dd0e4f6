/*
 * Wraps a layout with a RelativeLayout root and one required AppCompatTextView, tv_park_see_more.
 * Both inflate methods pass the inflated root to bind, which looks up the text view and throws a
 * NullPointerException naming its id if it is absent. The root is reached only through getRoot,
 * with no separate field.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class LayoutMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvParkSeeMore;

  private LayoutMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvParkSeeMore) {
    this.rootView = rootView;
    this.tvParkSeeMore = tvParkSeeMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams without adding the view. addView attaches it only on request
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      AppCompatTextView tvParkSeeMore = ViewBindings.findChildViewById(rootView, R.id.tv_park_see_more);
      if (tvParkSeeMore == null) {
        id = R.id.tv_park_see_more;
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing text view is reported first.
      return new LayoutMoreBinding((RelativeLayout) rootView, tvParkSeeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
