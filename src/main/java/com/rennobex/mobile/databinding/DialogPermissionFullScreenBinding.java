/*
 * Binds the dialog_permission_full_screen layout, whose root is a RelativeLayout, to two text
 * views and three LinearLayoutCompat items. bind finds all five by id in order and fails on the
 * first one absent. No field points to the root.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class DialogPermissionFullScreenBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, unlike the roots of the other dialogs here, so getRoot() returns that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView premiFinishBtn;

  @NonNull
  public final LinearLayoutCompat premiLocationItem;

  @NonNull
  public final LinearLayoutCompat premiPhoneItem;

  @NonNull
  public final AppCompatTextView premiSettingBtn;

  @NonNull
  public final LinearLayoutCompat premiStorageItem;

  /**
   * Receives views already located and null-checked by bind.
   */
  private DialogPermissionFullScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView premiFinishBtn, @NonNull LinearLayoutCompat premiLocationItem,
      @NonNull LinearLayoutCompat premiPhoneItem, @NonNull AppCompatTextView premiSettingBtn,
      @NonNull LinearLayoutCompat premiStorageItem) {
    this.rootView = rootView;
    this.premiFinishBtn = premiFinishBtn;
    this.premiLocationItem = premiLocationItem;
    this.premiPhoneItem = premiPhoneItem;
    this.premiSettingBtn = premiSettingBtn;
    this.premiStorageItem = premiStorageItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated RelativeLayout as the return value. A given parent
    // shapes its layout params, and addView attaches it next, which fails if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.dialog_permission_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionFullScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is overwritten before each search, so after a break it holds the id of the
    // missing view. For example, it holds R.id.premi_phone_item if only that item is absent.
    missingId: {
      id = R.id.premi_finish_btn;
      AppCompatTextView premiFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (premiFinishBtn == null) {
        break missingId;
      }

      id = R.id.premi_location_item;
      LinearLayoutCompat premiLocationItem = ViewBindings.findChildViewById(rootView, id);
      if (premiLocationItem == null) {
        break missingId;
      }

      id = R.id.premi_phone_item;
      LinearLayoutCompat premiPhoneItem = ViewBindings.findChildViewById(rootView, id);
      if (premiPhoneItem == null) {
        break missingId;
      }

      id = R.id.premi_setting_btn;
      AppCompatTextView premiSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (premiSettingBtn == null) {
        break missingId;
      }

      id = R.id.premi_storage_item;
      LinearLayoutCompat premiStorageItem = ViewBindings.findChildViewById(rootView, id);
      if (premiStorageItem == null) {
        break missingId;
      }

      // The root is cast only here, after all five children are found. A root that is not a
      // RelativeLayout therefore passes every lookup and then throws ClassCastException.
      return new DialogPermissionFullScreenBinding((RelativeLayout) rootView, premiFinishBtn,
          premiLocationItem, premiPhoneItem, premiSettingBtn, premiStorageItem);
    }
    // Builds the message from the resource name for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
