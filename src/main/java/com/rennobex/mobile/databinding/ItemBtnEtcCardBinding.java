/*
 * Wraps the item_btn_etc_card layout: a LinearLayoutCompat root with a text view used as the
 * button and an image view used as a divider. inflate loads the layout and calls bind. bind
 * fetches both children by ID, the button first, and throws naming the first missing one rather
 * than returning a holder with null fields.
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

public final class ItemBtnEtcCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnItemEtc;

  @NonNull
  public final AppCompatImageView ivItemCardBtnDivider;

  /**
   * Called only from bind after both lookups succeeded, so the fields are always non-null.
   */
  private ItemBtnEtcCardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnItemEtc, @NonNull AppCompatImageView ivItemCardBtnDivider) {
    this.rootView = rootView;
    this.btnItemEtc = btnItemEtc;
    this.ivItemCardBtnDivider = ivItemCardBtnDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBtnEtcCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBtnEtcCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the card's own root. The optional addView
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_btn_etc_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBtnEtcCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit. id keeps the ID that failed,
    // e.g. iv_item_card_btn_divider if only the divider is absent.
    missingId: {
      id = R.id.btn_item_etc;
      AppCompatTextView btnItemEtc = ViewBindings.findChildViewById(rootView, id);
      if (btnItemEtc == null) {
        break missingId;
      }

      id = R.id.iv_item_card_btn_divider;
      AppCompatImageView ivItemCardBtnDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCardBtnDivider == null) {
        break missingId;
      }

      // The root is cast only after both children are found, and the cast throws
      // ClassCastException for any root type other than LinearLayoutCompat.
      return new ItemBtnEtcCardBinding((LinearLayoutCompat) rootView, btnItemEtc,
          ivItemCardBtnDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
