/*
 * Wraps the item_waterfall_flow layout, a LinearLayoutCompat root with ten required views, two of
 * them the CornersTextView and CornersLinearLayout widgets. Every creation path ends in bind,
 * which resolves the ten ids in field order and passes the results to the private constructor. The
 * first id that is not found aborts with a NullPointerException carrying that id's resource name.
 * The finished object keeps only final references, so later reads of getRoot or the fields need no
 * lookup.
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
import com.rennobex.mobile.widget.corners.CornersLinearLayout;
import com.rennobex.mobile.widget.corners.CornersTextView;

public final class ItemWaterfallFlowBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it with its concrete LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CornersTextView btnItemWaterfall;

  @NonNull
  public final CornersLinearLayout cllItemWaterfall;

  @NonNull
  public final AppCompatImageView ivItemWaterfall;

  @NonNull
  public final LinearLayoutCompat llItemWaterfallPrice;

  @NonNull
  public final LinearLayoutCompat llItemWaterfallSell;

  @NonNull
  public final AppCompatTextView tvItemWaterfallDesc;

  @NonNull
  public final AppCompatTextView tvItemWaterfallName;

  @NonNull
  public final AppCompatTextView tvItemWaterfallOldPrice;

  @NonNull
  public final AppCompatTextView tvItemWaterfallPrice;

  @NonNull
  public final AppCompatTextView tvItemWaterfallSell;

  /**
   * Reached only from bind after all ten lookups succeed, so each field is non-null.
   */
  private ItemWaterfallFlowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CornersTextView btnItemWaterfall,
      @NonNull CornersLinearLayout cllItemWaterfall, @NonNull AppCompatImageView ivItemWaterfall,
      @NonNull LinearLayoutCompat llItemWaterfallPrice,
      @NonNull LinearLayoutCompat llItemWaterfallSell,
      @NonNull AppCompatTextView tvItemWaterfallDesc,
      @NonNull AppCompatTextView tvItemWaterfallName,
      @NonNull AppCompatTextView tvItemWaterfallOldPrice,
      @NonNull AppCompatTextView tvItemWaterfallPrice,
      @NonNull AppCompatTextView tvItemWaterfallSell) {
    this.rootView = rootView;
    this.btnItemWaterfall = btnItemWaterfall;
    this.cllItemWaterfall = cllItemWaterfall;
    this.ivItemWaterfall = ivItemWaterfall;
    this.llItemWaterfallPrice = llItemWaterfallPrice;
    this.llItemWaterfallSell = llItemWaterfallSell;
    this.tvItemWaterfallDesc = tvItemWaterfallDesc;
    this.tvItemWaterfallName = tvItemWaterfallName;
    this.tvItemWaterfallOldPrice = tvItemWaterfallOldPrice;
    this.tvItemWaterfallPrice = tvItemWaterfallPrice;
    this.tvItemWaterfallSell = tvItemWaterfallSell;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaterfallFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into layout params, so this
    // form suits views that set their own params or are added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaterfallFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that root stays the inflated layout; attaching, when
    // asked for, is done separately below.
    View root = inflater.inflate(R.layout.item_waterfall_flow, parent, false);
    // A true attachToParent requires a non-null parent, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaterfallFlowBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so after a break it identifies the missing view.
    int id;
    // A break from any null check jumps past the return to the exception below; views after the
    // missing one are never searched.
    missingId: {
      id = R.id.btn_item_waterfall;
      // The typed result is assigned to the widget class, so a view under this id of another class
      // fails with a ClassCastException rather than a null.
      CornersTextView btnItemWaterfall = ViewBindings.findChildViewById(rootView, id);
      if (btnItemWaterfall == null) {
        break missingId;
      }

      id = R.id.cll_item_waterfall;
      CornersLinearLayout cllItemWaterfall = ViewBindings.findChildViewById(rootView, id);
      if (cllItemWaterfall == null) {
        break missingId;
      }

      id = R.id.iv_item_waterfall;
      AppCompatImageView ivItemWaterfall = ViewBindings.findChildViewById(rootView, id);
      if (ivItemWaterfall == null) {
        break missingId;
      }

      id = R.id.ll_item_waterfall_price;
      LinearLayoutCompat llItemWaterfallPrice = ViewBindings.findChildViewById(rootView, id);
      if (llItemWaterfallPrice == null) {
        break missingId;
      }

      id = R.id.ll_item_waterfall_sell;
      LinearLayoutCompat llItemWaterfallSell = ViewBindings.findChildViewById(rootView, id);
      if (llItemWaterfallSell == null) {
        break missingId;
      }

      id = R.id.tv_item_waterfall_desc;
      AppCompatTextView tvItemWaterfallDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWaterfallDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_waterfall_name;
      AppCompatTextView tvItemWaterfallName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWaterfallName == null) {
        break missingId;
      }

      id = R.id.tv_item_waterfall_old_price;
      AppCompatTextView tvItemWaterfallOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWaterfallOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_waterfall_price;
      AppCompatTextView tvItemWaterfallPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWaterfallPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_waterfall_sell;
      AppCompatTextView tvItemWaterfallSell = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWaterfallSell == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; a different root type throws a
      // ClassCastException here after all lookups pass.
      return new ItemWaterfallFlowBinding((LinearLayoutCompat) rootView, btnItemWaterfall,
          cllItemWaterfall, ivItemWaterfall, llItemWaterfallPrice, llItemWaterfallSell,
          tvItemWaterfallDesc, tvItemWaterfallName, tvItemWaterfallOldPrice, tvItemWaterfallPrice,
          tvItemWaterfallSell);
    }
    // If, for example, the fourth lookup fails, id is ll_item_waterfall_price and the message ends
    // in id/ll_item_waterfall_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
