/*
 * Binds the add-photo item layout, rooted in a LinearLayout, to two AppCompatImageViews and a
 * TextView. The inflate overloads build the view tree and hand it to bind. bind finds the three
 * children by id, then either wraps them in an immutable instance or throws naming the first
 * missing id.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class TjItemAddPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAddPhoto;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final TextView tvPrompt;

  private TjItemAddPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAddPhoto, @NonNull AppCompatImageView ivDel,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.ivAddPhoto = ivAddPhoto;
    this.ivDel = ivDel;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TjItemAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TjItemAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when a parent is given, so the result is always the item root and
    // the parent only contributes layout params.
    View root = inflater.inflate(R.layout.tj_item_add_photo, parent, false);
    // Requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjItemAddPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run iv_add_photo, iv_del, tv_prompt. Because id is assigned before each lookup, a
      // break leaves it on the child that was missing.
      id = R.id.iv_add_photo;
      AppCompatImageView ivAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPhoto == null) {
        break missingId;
      }

      id = R.id.iv_del;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups pass.
      return new TjItemAddPhotoBinding((LinearLayout) rootView, ivAddPhoto, ivDel, tvPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
