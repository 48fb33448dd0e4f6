/*
 * Binds the tj_item_etc_card_set_default layout, rooted in a RelativeLayout, to an object whose
 * public fields hold four of its child views. Both inflate overloads build the hierarchy and
 * finish in bind, and bind alone can wrap a hierarchy inflated elsewhere. An instance exists only
 * when all four ids resolve, and its field references never change afterwards.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class TjItemEtcCardSetDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageDefaultStatus;

  @NonNull
  public final AppCompatTextView textCardNumber;

  @NonNull
  public final AppCompatTextView textCardType;

  @NonNull
  public final View viewTopLine;

  private TjItemEtcCardSetDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageDefaultStatus, @NonNull AppCompatTextView textCardNumber,
      @NonNull AppCompatTextView textCardType, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.imageDefaultStatus = imageDefaultStatus;
    this.textCardNumber = textCardNumber;
    this.textCardType = textCardType;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TjItemEtcCardSetDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TjItemEtcCardSetDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, and a non-null parent only supplies layout
    // params. With attachToParent true but a null parent, addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.tj_item_etc_card_set_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjItemEtcCardSetDefaultBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.image_default_status;
      AppCompatImageView imageDefaultStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageDefaultStatus == null) {
        break missingId;
      }

      id = R.id.text_card_number;
      AppCompatTextView textCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCardNumber == null) {
        break missingId;
      }

      id = R.id.text_card_type;
      AppCompatTextView textCardType = ViewBindings.findChildViewById(rootView, id);
      if (textCardType == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other view type throws
      // ClassCastException here.
      return new TjItemEtcCardSetDefaultBinding((RelativeLayout) rootView, imageDefaultStatus,
          textCardNumber, textCardType, viewTopLine);
    }
    // This line is reached only by a break, so id holds the id that failed. If text_card_number is
    // absent, the message ends in <package>:id/text_card_number, even when view_top_line is
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
