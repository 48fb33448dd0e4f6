/*
 * Gives typed access to the views of the item_message layout: a RecyclerView and a date text view
 * under a LinearLayoutCompat root. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by id and builds the holder only when all of them are
 * present.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvItemMessageContent;

  @NonNull
  public final AppCompatTextView tvItemMessageDate;

  private ItemMessageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvItemMessageContent, @NonNull AppCompatTextView tvItemMessageDate) {
    this.rootView = rootView;
    this.rvItemMessageContent = rvItemMessageContent;
    this.tvItemMessageDate = tvItemMessageDate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params and the view
    // is attached below. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first null, so if both children are absent the error names
      // rv_item_message_content.
      id = R.id.rv_item_message_content;
      RecyclerView rvItemMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (rvItemMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_item_message_date;
      AppCompatTextView tvItemMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMessageDate == null) {
        break missingId;
      }

      return new ItemMessageBinding((LinearLayoutCompat) rootView, rvItemMessageContent,
          tvItemMessageDate);
    }
    // Execution reaches this point only through a break, with id still holding the missing view's
    // id. getResourceName returns that id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
