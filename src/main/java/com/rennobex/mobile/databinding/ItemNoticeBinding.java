/*
 * Binds the item_notice layout, a content TextView and a title AppCompatTextView under a
 * LinearLayoutCompat root. inflate builds the tree and passes it to bind. bind resolves content
 * before title and constructs the holder only when both are present.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ItemNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Declared as plain TextView rather than AppCompatTextView, so bind accepts any TextView
   * subclass under tv_item_notice_content.
   */
  @NonNull
  public final TextView tvItemNoticeContent;

  @NonNull
  public final AppCompatTextView tvItemNoticeTitle;

  private ItemNoticeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvItemNoticeContent, @NonNull AppCompatTextView tvItemNoticeTitle) {
    this.rootView = rootView;
    this.tvItemNoticeContent = tvItemNoticeContent;
    this.tvItemNoticeTitle = tvItemNoticeTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent is. Attaching, when requested, is done
    // with addView, so the inflate result is always the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_item_notice_content;
      TextView tvItemNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNoticeContent == null) {
        break missingId;
      }

      id = R.id.tv_item_notice_title;
      // tv_item_notice_title must resolve to an AppCompatTextView. A view of any other type makes
      // the assignment throw ClassCastException instead of reaching the error path.
      AppCompatTextView tvItemNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNoticeTitle == null) {
        break missingId;
      }

      return new ItemNoticeBinding((LinearLayoutCompat) rootView, tvItemNoticeContent,
          tvItemNoticeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
