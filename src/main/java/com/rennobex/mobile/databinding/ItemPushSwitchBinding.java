/*
 * Turns the item_push_switch layout into a holder for its root LinearLayoutCompat and six child
 * views. Both inflate overloads end in bind. bind looks up each child ID in a fixed order, then
 * either builds the holder or throws naming the first ID it could not find, so no field is null
 * after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ItemPushSwitchBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts its argument to this type, so a root of another class
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivPushTitle;

  @NonNull
  public final LinearLayoutCompat llItemSwitchTitle;

  @NonNull
  public final RecyclerView rvItemSwitch;

  @NonNull
  public final AppCompatTextView switchName;

  @NonNull
  public final AppCompatImageView switchPush;

  @NonNull
  public final AppCompatTextView tvPushTitle;

  private ItemPushSwitchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivPushTitle, @NonNull LinearLayoutCompat llItemSwitchTitle,
      @NonNull RecyclerView rvItemSwitch, @NonNull AppCompatTextView switchName,
      @NonNull AppCompatImageView switchPush, @NonNull AppCompatTextView tvPushTitle) {
    this.rootView = rootView;
    this.ivPushTitle = ivPushTitle;
    this.llItemSwitchTitle = llItemSwitchTitle;
    this.rvItemSwitch = rvItemSwitch;
    this.switchName = switchName;
    this.switchPush = switchPush;
    this.tvPushTitle = tvPushTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the view detached for the caller to add.
   */
  @NonNull
  public static ItemPushSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached, using parent only for layout parameters, then adds the view itself
   * when attachToParent is true; parent must then be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ItemPushSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_push_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushSwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so a break leaves id at the failed ID. If
    // iv_push_title is found but ll_item_switch_title is not, the error names ll_item_switch_title
    // and the later IDs are never tried.
    missingId: {
      id = R.id.iv_push_title;
      AppCompatImageView ivPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivPushTitle == null) {
        break missingId;
      }

      id = R.id.ll_item_switch_title;
      LinearLayoutCompat llItemSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (llItemSwitchTitle == null) {
        break missingId;
      }

      id = R.id.rv_item_switch;
      RecyclerView rvItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rvItemSwitch == null) {
        break missingId;
      }

      id = R.id.switch_name;
      AppCompatTextView switchName = ViewBindings.findChildViewById(rootView, id);
      if (switchName == null) {
        break missingId;
      }

      id = R.id.switch_push;
      AppCompatImageView switchPush = ViewBindings.findChildViewById(rootView, id);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.tv_push_title;
      AppCompatTextView tvPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPushTitle == null) {
        break missingId;
      }

      return new ItemPushSwitchBinding((LinearLayoutCompat) rootView, ivPushTitle,
          llItemSwitchTitle, rvItemSwitch, switchName, switchPush, tvPushTitle);
    }
    // Reached only by a break; getResourceName turns the numeric ID into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
