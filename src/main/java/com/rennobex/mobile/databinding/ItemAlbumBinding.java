/*
 * Binds the item_album layout, whose root is a RelativeLayout, to its album image and its
 * selection-marker image. inflate loads the layout and passes the root to bind. bind resolves both
 * images by ID, throwing a NullPointerException with the resource name of the first one absent.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ItemAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivAlbum;

  @NonNull
  public final AppCompatImageView ivAlbumSelect;

  /**
   * Private, so instances are built only by bind after both image views were found.
   */
  private ItemAlbumBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivAlbum,
      @NonNull AppCompatImageView ivAlbumSelect) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivAlbumSelect = ivAlbumSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind sees the RelativeLayout root. addView performs the
    // attach when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBinding bind(@NonNull View rootView) {
    int id;
    // iv_album is checked before iv_album_select, and id retains whichever lookup failed for the
    // message after the block.
    missingId: {
      id = R.id.iv_album;
      AppCompatImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_album_select;
      AppCompatImageView ivAlbumSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumSelect == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a RelativeLayout. This is only
      // reached once both children exist.
      return new ItemAlbumBinding((RelativeLayout) rootView, ivAlbum, ivAlbumSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
