/*
 * Wraps the inflated item_tourism_recommend layout so callers reach its image, title, subtitle and
 * divider through final fields instead of repeated id lookups. Both inflate methods lead into
 * bind. bind resolves every child by id once and only then constructs the instance, so a binding
 * exists only when all four children were found. The one-argument inflate leaves the row detached.
 * The three-argument form lets a parent supply layout parameters and can also add the row to that
 * parent.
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

public final class ItemTourismRecommendBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivItemTourismRecommend;

  @NonNull
  public final AppCompatTextView tvItemTourismRecommendSubtitle;

  @NonNull
  public final AppCompatTextView tvItemTourismRecommendTitle;

  @NonNull
  public final View viewDivider;

  private ItemTourismRecommendBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivItemTourismRecommend,
      @NonNull AppCompatTextView tvItemTourismRecommendSubtitle,
      @NonNull AppCompatTextView tvItemTourismRecommendTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivItemTourismRecommend = ivItemTourismRecommend;
    this.tvItemTourismRecommendSubtitle = tvItemTourismRecommendSubtitle;
    this.tvItemTourismRecommendTitle = tvItemTourismRecommendTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTourismRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTourismRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes it return the inflated item itself rather than the
    // parent, while parent still supplies layout parameters; attachment is done separately by
    // addView below.
    View root = inflater.inflate(R.layout.item_tourism_recommend, parent, false);
    // Attaching needs a non-null parent: calling with true and a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTourismRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id, which
    // skips construction and falls through to the exception.
    missingId: {
      id = R.id.iv_item_tourism_recommend;
      AppCompatImageView ivItemTourismRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTourismRecommend == null) {
        break missingId;
      }

      id = R.id.tv_item_tourism_recommend_subtitle;
      AppCompatTextView tvItemTourismRecommendSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTourismRecommendSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_item_tourism_recommend_title;
      AppCompatTextView tvItemTourismRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTourismRecommendTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here, even after every child lookup has succeeded.
      return new ItemTourismRecommendBinding((LinearLayoutCompat) rootView, ivItemTourismRecommend,
          tvItemTourismRecommendSubtitle, tvItemTourismRecommendTitle, viewDivider);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the
    // exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
