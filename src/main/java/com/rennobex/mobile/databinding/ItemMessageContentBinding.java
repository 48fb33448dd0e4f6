/*
 * Binds the item_message_content layout to five typed views: a detail LinearLayoutCompat and four
 * text views for content, detail, time and title. inflate builds the tree and passes its root to
 * bind. bind looks up the five children in a fixed order and stops at the first one missing. When
 * all five are found, the private constructor stores them with the root in final fields, so each
 * field is non-null for the holder's whole life.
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

public final class ItemMessageContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llItemMessageDetail;

  @NonNull
  public final AppCompatTextView tvItemMessageContent;

  @NonNull
  public final AppCompatTextView tvItemMessageDetail;

  @NonNull
  public final AppCompatTextView tvItemMessageTime;

  @NonNull
  public final AppCompatTextView tvItemMessageTitle;

  private ItemMessageContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llItemMessageDetail,
      @NonNull AppCompatTextView tvItemMessageContent,
      @NonNull AppCompatTextView tvItemMessageDetail, @NonNull AppCompatTextView tvItemMessageTime,
      @NonNull AppCompatTextView tvItemMessageTitle) {
    this.rootView = rootView;
    this.llItemMessageDetail = llItemMessageDetail;
    this.tvItemMessageContent = tvItemMessageContent;
    this.tvItemMessageDetail = tvItemMessageDetail;
    this.tvItemMessageTime = tvItemMessageTime;
    this.tvItemMessageTitle = tvItemMessageTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view here. attachToParent alone decides whether the
    // new root is added to parent, so the view is added at most once.
    View root = inflater.inflate(R.layout.item_message_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path below, so
    // the throw is written once instead of five times.
    missingId: {
      // Order matters for the error message. If tv_item_message_time and tv_item_message_title are
      // both missing, the checks stop at time, so only that id is reported.
      id = R.id.ll_item_message_detail;
      LinearLayoutCompat llItemMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (llItemMessageDetail == null) {
        break missingId;
      }

      id = R.id.tv_item_message_content;
      AppCompatTextView tvItemMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_item_message_detail;
      AppCompatTextView tvItemMessageDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMessageDetail == null) {
        break missingId;
      }

      id = R.id.tv_item_message_time;
      AppCompatTextView tvItemMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_item_message_title;
      AppCompatTextView tvItemMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMessageTitle == null) {
        break missingId;
      }

      return new ItemMessageContentBinding((LinearLayoutCompat) rootView, llItemMessageDetail,
          tvItemMessageContent, tvItemMessageDetail, tvItemMessageTime, tvItemMessageTitle);
    }
    // id is read here only after a break, so it always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
