/*
 * Binds the item_tj_menu layout, holding its root LinearLayoutCompat together with an image view
 * and a text view. Both inflate overloads produce the root and delegate to bind. bind finds the
 * image view first, then the text view, and throws naming the first one absent.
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

public final class ItemTjMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivItemHomeTjMenu;

  @NonNull
  public final AppCompatTextView tvItemHomeTjMenu;

  private ItemTjMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivItemHomeTjMenu, @NonNull AppCompatTextView tvItemHomeTjMenu) {
    this.rootView = rootView;
    this.ivItemHomeTjMenu = ivItemHomeTjMenu;
    this.tvItemHomeTjMenu = tvItemHomeTjMenu;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Leaves the view detached, with no parent.
   */
  @NonNull
  public static ItemTjMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; when attachToParent is true the root is added to
   * parent afterward, which needs parent to be non-null.
   */
  @NonNull
  public static ItemTjMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tj_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTjMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If iv_item_home_tj_menu is missing, id still holds its value at the break and
    // tv_item_home_tj_menu is never searched.
    missingId: {
      id = R.id.iv_item_home_tj_menu;
      AppCompatImageView ivItemHomeTjMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivItemHomeTjMenu == null) {
        break missingId;
      }

      id = R.id.tv_item_home_tj_menu;
      AppCompatTextView tvItemHomeTjMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHomeTjMenu == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new ItemTjMenuBinding((LinearLayoutCompat) rootView, ivItemHomeTjMenu,
          tvItemHomeTjMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
