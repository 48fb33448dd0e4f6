/*
 * Binds the item_waterfall_radio layout: a LinearLayoutCompat root with one image view and one
 * text view, found by id in bind, which both inflate methods call and which fails with a
 * NullPointerException naming the first view it cannot find.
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

public final class ItemWaterfallRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivItemWaterfallTitle;

  @NonNull
  public final AppCompatTextView tvItemWaterfallTitle;

  private ItemWaterfallRadioBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivItemWaterfallTitle,
      @NonNull AppCompatTextView tvItemWaterfallTitle) {
    this.rootView = rootView;
    this.ivItemWaterfallTitle = ivItemWaterfallTitle;
    this.tvItemWaterfallTitle = tvItemWaterfallTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaterfallRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaterfallRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the parent's layout params apply while
    // root remains the inflated layout.
    View root = inflater.inflate(R.layout.item_waterfall_radio, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaterfallRadioBinding bind(@NonNull View rootView) {
    int id;
    // A break from either null check skips the return and reaches the exception, with id still set
    // to the missing view's id.
    missingId: {
      id = R.id.iv_item_waterfall_title;
      AppCompatImageView ivItemWaterfallTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivItemWaterfallTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_waterfall_title;
      AppCompatTextView tvItemWaterfallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWaterfallTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; otherwise the cast throws a ClassCastException
      // after both views were found.
      return new ItemWaterfallRadioBinding((LinearLayoutCompat) rootView, ivItemWaterfallTitle,
          tvItemWaterfallTitle);
    }
    // If only tv_item_waterfall_title is missing, the message ends in id/tv_item_waterfall_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
