/*
 * Gives typed access to the item_gride layout, a LinearLayoutCompat root holding an image view and
 * a text view. bind uses the root itself as the itemGrideBg field and looks up only the two
 * children by id, throwing if either is missing. inflate creates the tree first and hands its root
 * to bind.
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

public final class ItemGrideBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as the root returned by getRoot; bind assigns both from rootView.
   */
  @NonNull
  public final LinearLayoutCompat itemGrideBg;

  @NonNull
  public final AppCompatImageView ivItemGrid;

  @NonNull
  public final AppCompatTextView tvItemGrid;

  private ItemGrideBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat itemGrideBg, @NonNull AppCompatImageView ivItemGrid,
      @NonNull AppCompatTextView tvItemGrid) {
    this.rootView = rootView;
    this.itemGrideBg = itemGrideBg;
    this.ivItemGrid = ivItemGrid;
    this.tvItemGrid = tvItemGrid;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gride, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrideBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Taken straight from rootView without a lookup, since findChildViewById searches only below
      // the root; the cast throws ClassCastException if the root is not a LinearLayoutCompat.
      LinearLayoutCompat itemGrideBg = (LinearLayoutCompat) rootView;

      id = R.id.iv_item_grid;
      // id is set just before each search, so a break leaves it pointing at the absent view, for
      // example iv_item_grid when the image is missing.
      AppCompatImageView ivItemGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivItemGrid == null) {
        break missingId;
      }

      id = R.id.tv_item_grid;
      AppCompatTextView tvItemGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGrid == null) {
        break missingId;
      }

      // The root is cast a second time here, to the same type as itemGrideBg.
      return new ItemGrideBinding((LinearLayoutCompat) rootView, itemGrideBg, ivItemGrid,
          tvItemGrid);
    }
    // Reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
