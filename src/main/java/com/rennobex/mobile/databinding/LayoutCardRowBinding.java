/*
 * Binds a card row layout whose root is a CornersLinearLayout. It holds title views (a
 * CornersRelativeLayout, a LinearLayoutCompat, an image and a text view), 'more' views (a
 * LinearLayoutCompat, an image and a text view) and a RecyclerView. Both inflate methods end in
 * bind, which may also take a root inflated elsewhere from the same layout. bind looks the eight
 * children up by id in a fixed order, casts the root part way through, and throws on the first
 * child that is absent.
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
import com.rennobex.mobile.widget.corners.CornersLinearLayout;
import com.rennobex.mobile.widget.corners.CornersRelativeLayout;

public final class LayoutCardRowBinding implements ViewBinding {
  @NonNull
  private final CornersLinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMoreCard;

  @NonNull
  public final AppCompatImageView ivTitleCard;

  /**
   * Not a separate child: bind casts the root into it, so it is the same object getRoot returns.
   */
  @NonNull
  public final CornersLinearLayout llCardRow;

  @NonNull
  public final LinearLayoutCompat llMoreCard;

  @NonNull
  public final LinearLayoutCompat llTitleCard;

  @NonNull
  public final CornersRelativeLayout rlTitleCard;

  /**
   * This class sets no adapter or layout manager on the list; it only hands out the view.
   */
  @NonNull
  public final RecyclerView rvCardRow;

  @NonNull
  public final AppCompatTextView tvMoreCard;

  @NonNull
  public final AppCompatTextView tvTitleCard;

  private LayoutCardRowBinding(@NonNull CornersLinearLayout rootView,
      @NonNull AppCompatImageView ivMoreCard, @NonNull AppCompatImageView ivTitleCard,
      @NonNull CornersLinearLayout llCardRow, @NonNull LinearLayoutCompat llMoreCard,
      @NonNull LinearLayoutCompat llTitleCard, @NonNull CornersRelativeLayout rlTitleCard,
      @NonNull RecyclerView rvCardRow, @NonNull AppCompatTextView tvMoreCard,
      @NonNull AppCompatTextView tvTitleCard) {
    this.rootView = rootView;
    this.ivMoreCard = ivMoreCard;
    this.ivTitleCard = ivTitleCard;
    this.llCardRow = llCardRow;
    this.llMoreCard = llMoreCard;
    this.llTitleCard = llTitleCard;
    this.rlTitleCard = rlTitleCard;
    this.rvCardRow = rvCardRow;
    this.tvMoreCard = tvMoreCard;
    this.tvTitleCard = tvTitleCard;
  }

  @Override
  @NonNull
  public CornersLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false so it can supply LayoutParams without adding the view.
    // addView attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_card_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups search beneath rootView. The first null one stores its id and breaks out, so later
      // ids are never checked.
      AppCompatImageView ivMoreCard = ViewBindings.findChildViewById(rootView, R.id.iv_more_card);
      if (ivMoreCard == null) {
        id = R.id.iv_more_card;
        break missingId;
      }

      AppCompatImageView ivTitleCard = ViewBindings.findChildViewById(rootView, R.id.iv_title_card);
      if (ivTitleCard == null) {
        id = R.id.iv_title_card;
        break missingId;
      }

      // The root is cast here, between lookups. A missing iv_more_card or iv_title_card is
      // reported first, but a root that is not a CornersLinearLayout throws ClassCastException
      // before ll_more_card is looked up.
      CornersLinearLayout llCardRow = (CornersLinearLayout) rootView;

      LinearLayoutCompat llMoreCard = ViewBindings.findChildViewById(rootView, R.id.ll_more_card);
      if (llMoreCard == null) {
        id = R.id.ll_more_card;
        break missingId;
      }

      LinearLayoutCompat llTitleCard = ViewBindings.findChildViewById(rootView, R.id.ll_title_card);
      if (llTitleCard == null) {
        id = R.id.ll_title_card;
        break missingId;
      }

      CornersRelativeLayout rlTitleCard = ViewBindings.findChildViewById(rootView, R.id.rl_title_card);
      if (rlTitleCard == null) {
        id = R.id.rl_title_card;
        break missingId;
      }

      RecyclerView rvCardRow = ViewBindings.findChildViewById(rootView, R.id.rv_card_row);
      if (rvCardRow == null) {
        id = R.id.rv_card_row;
        break missingId;
      }

      AppCompatTextView tvMoreCard = ViewBindings.findChildViewById(rootView, R.id.tv_more_card);
      if (tvMoreCard == null) {
        id = R.id.tv_more_card;
        break missingId;
      }

      AppCompatTextView tvTitleCard = ViewBindings.findChildViewById(rootView, R.id.tv_title_card);
      if (tvTitleCard == null) {
        id = R.id.tv_title_card;
        break missingId;
      }

      // The repeated cast yields the same object as llCardRow.
      return new LayoutCardRowBinding((CornersLinearLayout) rootView, ivMoreCard, ivTitleCard,
          llCardRow, llMoreCard, llTitleCard, rlTitleCard, rvCardRow, tvMoreCard, tvTitleCard);
    }
    // Example: with every view up to rl_title_card found but rv_card_row absent, id is
    // R.id.rv_card_row and the two text views are never looked up. The resource name of
    // rv_card_row is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
