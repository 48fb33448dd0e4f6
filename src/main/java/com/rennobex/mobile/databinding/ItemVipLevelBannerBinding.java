/*
 * Gives typed access to the views of the item_vip_level_banner layout, whose RelativeLayout root
 * holds eleven required views. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated view to bind. Both paths end in bind, which looks up each
 * view by id and hands all of them to the private constructor. Once built, the object holds only
 * final references, so getRoot and the public fields can be read at any time without further
 * lookups.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ItemVipLevelBannerBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is kept private and exposed through getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnItemUpgrade;

  @NonNull
  public final AppCompatImageView ivItemBg;

  @NonNull
  public final AppCompatImageView ivItemLevel;

  @NonNull
  public final AppCompatImageView ivItemLevelIcon;

  @NonNull
  public final ProgressBar progressBarItemLevel;

  @NonNull
  public final AppCompatTextView tvItemCurrentLevel;

  @NonNull
  public final AppCompatTextView tvItemLevelCurrentValue;

  @NonNull
  public final AppCompatTextView tvItemLevelDesc;

  @NonNull
  public final AppCompatTextView tvItemLevelLastDate;

  @NonNull
  public final AppCompatTextView tvItemLevelNumber;

  @NonNull
  public final AppCompatTextView tvItemLevelValue;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so none of the
   * stored references is null.
   */
  private ItemVipLevelBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnItemUpgrade, @NonNull AppCompatImageView ivItemBg,
      @NonNull AppCompatImageView ivItemLevel, @NonNull AppCompatImageView ivItemLevelIcon,
      @NonNull ProgressBar progressBarItemLevel, @NonNull AppCompatTextView tvItemCurrentLevel,
      @NonNull AppCompatTextView tvItemLevelCurrentValue,
      @NonNull AppCompatTextView tvItemLevelDesc, @NonNull AppCompatTextView tvItemLevelLastDate,
      @NonNull AppCompatTextView tvItemLevelNumber, @NonNull AppCompatTextView tvItemLevelValue) {
    this.rootView = rootView;
    this.btnItemUpgrade = btnItemUpgrade;
    this.ivItemBg = ivItemBg;
    this.ivItemLevel = ivItemLevel;
    this.ivItemLevelIcon = ivItemLevelIcon;
    this.progressBarItemLevel = progressBarItemLevel;
    this.tvItemCurrentLevel = tvItemCurrentLevel;
    this.tvItemLevelCurrentValue = tvItemLevelCurrentValue;
    this.tvItemLevelDesc = tvItemLevelDesc;
    this.tvItemLevelLastDate = tvItemLevelLastDate;
    this.tvItemLevelNumber = tvItemLevelNumber;
    this.tvItemLevelValue = tvItemLevelValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipLevelBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout attributes get no layout params from a
    // container; use the three-argument form when the view will sit in a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipLevelBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent but leaves attaching to the next step, so root is the inflated layout rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_vip_level_banner, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipLevelBannerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a break leaves the block it still names the
    // view that was not found.
    int id;
    // Each lookup breaks out of this labelled block at the first missing view, so later views are
    // not searched and control falls through to the exception after the block.
    missingId: {
      id = R.id.btn_item_upgrade;
      // findChildViewById searches below the root; a view found under this id with another class
      // fails the assignment with a ClassCastException instead of reaching the null check.
      AppCompatTextView btnItemUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnItemUpgrade == null) {
        break missingId;
      }

      id = R.id.iv_item_bg;
      AppCompatImageView ivItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBg == null) {
        break missingId;
      }

      id = R.id.iv_item_level;
      AppCompatImageView ivItemLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivItemLevel == null) {
        break missingId;
      }

      id = R.id.iv_item_level_icon;
      AppCompatImageView ivItemLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemLevelIcon == null) {
        break missingId;
      }

      id = R.id.progressBar_item_level;
      ProgressBar progressBarItemLevel = ViewBindings.findChildViewById(rootView, id);
      if (progressBarItemLevel == null) {
        break missingId;
      }

      id = R.id.tv_item_current_level;
      AppCompatTextView tvItemCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tv_item_level_current_value;
      AppCompatTextView tvItemLevelCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLevelCurrentValue == null) {
        break missingId;
      }

      id = R.id.tv_item_level_desc;
      AppCompatTextView tvItemLevelDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLevelDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_level_last_date;
      AppCompatTextView tvItemLevelLastDate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLevelLastDate == null) {
        break missingId;
      }

      id = R.id.tv_item_level_number;
      AppCompatTextView tvItemLevelNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLevelNumber == null) {
        break missingId;
      }

      id = R.id.tv_item_level_value;
      AppCompatTextView tvItemLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLevelValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws a
      // ClassCastException here even though every child was found.
      return new ItemVipLevelBannerBinding((RelativeLayout) rootView, btnItemUpgrade, ivItemBg,
          ivItemLevel, ivItemLevelIcon, progressBarItemLevel, tvItemCurrentLevel,
          tvItemLevelCurrentValue, tvItemLevelDesc, tvItemLevelLastDate, tvItemLevelNumber,
          tvItemLevelValue);
    }
    // getResourceName turns the numeric id back into its resource name, so a missing progress bar
    // gives a message ending in id/progressBar_item_level rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
