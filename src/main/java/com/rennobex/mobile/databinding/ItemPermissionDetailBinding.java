/*
 * Gives typed access to the root LinearLayoutCompat of the item_permission_detail layout and to
 * four views inside it. The inflate overloads build the layout and call bind; bind also accepts an
 * existing root. bind finds each id in a fixed order and throws NullPointerException naming the
 * first one absent, so a returned instance has all four references set. The object keeps no other
 * state.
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

/**
 * bind is the only caller of the private constructor, and only after all four lookups succeed, so
 * public fields are never null.
 */
public final class ItemPermissionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llPermission;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvItemContent;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Three parameters share the type AppCompatTextView, so their order must match the argument
   * order in bind.
   */
  private ItemPermissionDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llPermission, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvItemContent, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.llPermission = llPermission;
    this.tvDesc = tvDesc;
    this.tvItemContent = tvItemContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for resolving the root's layout params; attaching happens below only
    // if requested.
    View root = inflater.inflate(R.layout.item_permission_detail, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_permission;
      LinearLayoutCompat llPermission = ViewBindings.findChildViewById(rootView, id);
      if (llPermission == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_content;
      AppCompatTextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached once all four views are found. The cast throws ClassCastException if the root is
      // not a LinearLayoutCompat.
      return new ItemPermissionDetailBinding((LinearLayoutCompat) rootView, llPermission, tvDesc,
          tvItemContent, tvName);
    }
    // For example, a layout lacking tv_name passes three lookups, leaves R.id.tv_name in id, and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
