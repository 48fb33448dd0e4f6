/*
 * Wraps the item_push_switch_child layout: it inflates or receives the root LinearLayoutCompat,
 * finds its three child views by ID and keeps them as final fields. The inflate overloads hand the
 * new root to bind, which either returns a complete holder or throws for the first missing ID.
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

public final class ItemPushSwitchChildBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayoutCompat, so this layout's root must be of that type or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivChildSwitchPush;

  @NonNull
  public final AppCompatTextView tvChildSwitchName;

  @NonNull
  public final AppCompatTextView tvChildSwitchRemark;

  private ItemPushSwitchChildBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivChildSwitchPush, @NonNull AppCompatTextView tvChildSwitchName,
      @NonNull AppCompatTextView tvChildSwitchRemark) {
    this.rootView = rootView;
    this.ivChildSwitchPush = ivChildSwitchPush;
    this.tvChildSwitchName = tvChildSwitchName;
    this.tvChildSwitchRemark = tvChildSwitchRemark;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushSwitchChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view; attachToParent only decides whether parent.addView runs,
   * and that call needs a non-null parent.
   */
  @NonNull
  public static ItemPushSwitchChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_push_switch_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushSwitchChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declared order and stop at the first null; when all three are present, the
    // holder is returned and the code after the block is skipped.
    missingId: {
      id = R.id.iv_child_switch_push;
      AppCompatImageView ivChildSwitchPush = ViewBindings.findChildViewById(rootView, id);
      if (ivChildSwitchPush == null) {
        break missingId;
      }

      id = R.id.tv_child_switch_name;
      AppCompatTextView tvChildSwitchName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildSwitchName == null) {
        break missingId;
      }

      id = R.id.tv_child_switch_remark;
      AppCompatTextView tvChildSwitchRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvChildSwitchRemark == null) {
        break missingId;
      }

      return new ItemPushSwitchChildBinding((LinearLayoutCompat) rootView, ivChildSwitchPush,
          tvChildSwitchName, tvChildSwitchRemark);
    }
    // id still holds the ID whose lookup returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
