/*
 * Gives typed access to one item_ble_connect_check row: a LinearLayoutCompat root containing three
 * image views (check, question and search) and a title text view. inflate loads the layout and
 * calls bind. bind looks the four children up by ID in that order, and the first one that is
 * missing stops the search and becomes the ID named in the thrown NullPointerException. A
 * successful bind yields an instance whose fields are all non-null and never reassigned.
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

public final class ItemBleConnectCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivItemBleConnectCheck;

  @NonNull
  public final AppCompatImageView ivItemBleConnectQuestion;

  @NonNull
  public final AppCompatImageView ivItemBleConnectSearch;

  @NonNull
  public final AppCompatTextView tvItemBleConnectTitle;

  /**
   * Takes the root plus the four children in the same order bind finds them. It is only called
   * once all four lookups have succeeded.
   */
  private ItemBleConnectCheckBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivItemBleConnectCheck,
      @NonNull AppCompatImageView ivItemBleConnectQuestion,
      @NonNull AppCompatImageView ivItemBleConnectSearch,
      @NonNull AppCompatTextView tvItemBleConnectTitle) {
    this.rootView = rootView;
    this.ivItemBleConnectCheck = ivItemBleConnectCheck;
    this.ivItemBleConnectQuestion = ivItemBleConnectQuestion;
    this.ivItemBleConnectSearch = ivItemBleConnectSearch;
    this.tvItemBleConnectTitle = tvItemBleConnectTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleConnectCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleConnectCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed the parent but not asked to attach, so the returned view is the row
    // root rather than the container. attachToParent then adds it by hand and requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.item_ble_connect_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleConnectCheckBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups share one exit. Each assigns id first, so a failure at, say, the third step
    // leaves id equal to iv_item_ble_connect_search for the error message.
    missingId: {
      id = R.id.iv_item_ble_connect_check;
      AppCompatImageView ivItemBleConnectCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBleConnectCheck == null) {
        break missingId;
      }

      id = R.id.iv_item_ble_connect_question;
      AppCompatImageView ivItemBleConnectQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBleConnectQuestion == null) {
        break missingId;
      }

      id = R.id.iv_item_ble_connect_search;
      AppCompatImageView ivItemBleConnectSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBleConnectSearch == null) {
        break missingId;
      }

      id = R.id.tv_item_ble_connect_title;
      AppCompatTextView tvItemBleConnectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBleConnectTitle == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat happens last, so it fails with ClassCastException only when
      // every child was present but the root type differs.
      return new ItemBleConnectCheckBinding((LinearLayoutCompat) rootView, ivItemBleConnectCheck,
          ivItemBleConnectQuestion, ivItemBleConnectSearch, tvItemBleConnectTitle);
    }
    // Resolves the numeric ID to its resource name, which the message then includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
