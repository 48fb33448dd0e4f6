/*
 * Wraps a layout made of a CornersLinearLayout root holding a required AppCompatImageView. Both
 * inflate methods pass the inflated root to bind. bind finds the image view, casts the root, and
 * throws a NullPointerException naming iv_image when the view is absent.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.corners.CornersLinearLayout;

public final class LayoutImageBinding implements ViewBinding {
  @NonNull
  private final CornersLinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * Same object as the root, not a child: bind fills it by casting rootView.
   */
  @NonNull
  public final CornersLinearLayout llImage;

  private LayoutImageBinding(@NonNull CornersLinearLayout rootView,
      @NonNull AppCompatImageView ivImage, @NonNull CornersLinearLayout llImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llImage = llImage;
  }

  @Override
  @NonNull
  public CornersLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams without the view being added. addView attaches it only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
      if (ivImage == null) {
        id = R.id.iv_image;
        break missingId;
      }

      // The cast follows the lookup, so a missing iv_image is reported before any
      // ClassCastException for a root of another type.
      CornersLinearLayout llImage = (CornersLinearLayout) rootView;

      return new LayoutImageBinding((CornersLinearLayout) rootView, ivImage, llImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
