/*
 * Gives typed access to the item_free_rights layout, whose FrameLayout root holds four required
 * child views: two text views, an image view and a LinearLayoutCompat. The inflate overloads
 * create the tree and then call bind. bind checks the children in a fixed order and either builds
 * the binding or throws, naming the first missing id.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ItemFreeRightsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind assigns this as an AppCompatTextView, so the element with id btn_child_free_rights must
   * be that class or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnChildFreeRights;

  @NonNull
  public final AppCompatImageView ivChildRightsIcon;

  @NonNull
  public final LinearLayoutCompat llItemFreeRights;

  @NonNull
  public final AppCompatTextView tvChildRightsName;

  private ItemFreeRightsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnChildFreeRights, @NonNull AppCompatImageView ivChildRightsIcon,
      @NonNull LinearLayoutCompat llItemFreeRights, @NonNull AppCompatTextView tvChildRightsName) {
    this.rootView = rootView;
    this.btnChildFreeRights = btnChildFreeRights;
    this.ivChildRightsIcon = ivChildRightsIcon;
    this.llItemFreeRights = llItemFreeRights;
    this.tvChildRightsName = tvChildRightsName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeRightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root's layout attributes have no parent to build params
    // from, and the caller must attach the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_free_rights, parent, false);
    // Attaches by hand after inflating with attachToRoot false; parent must be non-null when this
    // flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeRightsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Searched only among the root's descendants, so a view with this id that is the root itself
      // would not be found.
      id = R.id.btn_child_free_rights;
      AppCompatTextView btnChildFreeRights = ViewBindings.findChildViewById(rootView, id);
      if (btnChildFreeRights == null) {
        break missingId;
      }

      id = R.id.iv_child_rights_icon;
      AppCompatImageView ivChildRightsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChildRightsIcon == null) {
        break missingId;
      }

      id = R.id.ll_item_free_rights;
      LinearLayoutCompat llItemFreeRights = ViewBindings.findChildViewById(rootView, id);
      if (llItemFreeRights == null) {
        break missingId;
      }

      id = R.id.tv_child_rights_name;
      AppCompatTextView tvChildRightsName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildRightsName == null) {
        break missingId;
      }

      // All four children are non-null here; the root cast throws ClassCastException unless the
      // layout's top element is a FrameLayout.
      return new ItemFreeRightsBinding((FrameLayout) rootView, btnChildFreeRights,
          ivChildRightsIcon, llItemFreeRights, tvChildRightsName);
    }
    // id names the first lookup that failed, and is turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
