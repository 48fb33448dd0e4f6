/*
 * Binds a step layout under a LinearLayoutCompat root: four image views and four text views
 * indexed 1 to 4, a LinearLayoutCompat with index 4, and three plain divider views. Both inflate
 * methods end in bind, which may also take a root inflated elsewhere from the same layout. bind
 * looks the twelve child views up by id in a fixed order, stops at the first one that is absent
 * and names only that id in the thrown exception, and casts the root only after every lookup has
 * succeeded.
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

public final class LayoutBleStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivSep1;

  @NonNull
  public final AppCompatImageView ivSep2;

  @NonNull
  public final AppCompatImageView ivSep3;

  @NonNull
  public final AppCompatImageView ivSep4;

  /**
   * The only container bound by id; the other indices have no matching container field.
   */
  @NonNull
  public final LinearLayoutCompat llSep4;

  @NonNull
  public final AppCompatTextView tvSep1;

  @NonNull
  public final AppCompatTextView tvSep2;

  @NonNull
  public final AppCompatTextView tvSep3;

  @NonNull
  public final AppCompatTextView tvSep4;

  /**
   * Typed as plain View, so only View methods are available on the dividers without a cast.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private LayoutBleStepBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivSep1, @NonNull AppCompatImageView ivSep2,
      @NonNull AppCompatImageView ivSep3, @NonNull AppCompatImageView ivSep4,
      @NonNull LinearLayoutCompat llSep4, @NonNull AppCompatTextView tvSep1,
      @NonNull AppCompatTextView tvSep2, @NonNull AppCompatTextView tvSep3,
      @NonNull AppCompatTextView tvSep4, @NonNull View viewDivider1, @NonNull View viewDivider2,
      @NonNull View viewDivider3) {
    this.rootView = rootView;
    this.ivSep1 = ivSep1;
    this.ivSep2 = ivSep2;
    this.ivSep3 = ivSep3;
    this.ivSep4 = ivSep4;
    this.llSep4 = llSep4;
    this.tvSep1 = tvSep1;
    this.tvSep2 = tvSep2;
    this.tvSep3 = tvSep3;
    this.tvSep4 = tvSep4;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBleStepBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root gets no LayoutParams from a container, and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBleStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent build the root's LayoutParams without
    // adding it. addView then attaches it only on request, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ble_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBleStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup searches beneath rootView. A null result stores that id and breaks out of the
      // block, skipping every later lookup.
      AppCompatImageView ivSep1 = ViewBindings.findChildViewById(rootView, R.id.iv_sep_1);
      if (ivSep1 == null) {
        id = R.id.iv_sep_1;
        break missingId;
      }

      AppCompatImageView ivSep2 = ViewBindings.findChildViewById(rootView, R.id.iv_sep_2);
      if (ivSep2 == null) {
        id = R.id.iv_sep_2;
        break missingId;
      }

      AppCompatImageView ivSep3 = ViewBindings.findChildViewById(rootView, R.id.iv_sep_3);
      if (ivSep3 == null) {
        id = R.id.iv_sep_3;
        break missingId;
      }

      AppCompatImageView ivSep4 = ViewBindings.findChildViewById(rootView, R.id.iv_sep_4);
      if (ivSep4 == null) {
        id = R.id.iv_sep_4;
        break missingId;
      }

      LinearLayoutCompat llSep4 = ViewBindings.findChildViewById(rootView, R.id.ll_sep_4);
      if (llSep4 == null) {
        id = R.id.ll_sep_4;
        break missingId;
      }

      AppCompatTextView tvSep1 = ViewBindings.findChildViewById(rootView, R.id.tv_sep_1);
      if (tvSep1 == null) {
        id = R.id.tv_sep_1;
        break missingId;
      }

      AppCompatTextView tvSep2 = ViewBindings.findChildViewById(rootView, R.id.tv_sep_2);
      if (tvSep2 == null) {
        id = R.id.tv_sep_2;
        break missingId;
      }

      AppCompatTextView tvSep3 = ViewBindings.findChildViewById(rootView, R.id.tv_sep_3);
      if (tvSep3 == null) {
        id = R.id.tv_sep_3;
        break missingId;
      }

      AppCompatTextView tvSep4 = ViewBindings.findChildViewById(rootView, R.id.tv_sep_4);
      if (tvSep4 == null) {
        id = R.id.tv_sep_4;
        break missingId;
      }

      View viewDivider1 = ViewBindings.findChildViewById(rootView, R.id.view_divider_1);
      if (viewDivider1 == null) {
        id = R.id.view_divider_1;
        break missingId;
      }

      View viewDivider2 = ViewBindings.findChildViewById(rootView, R.id.view_divider_2);
      if (viewDivider2 == null) {
        id = R.id.view_divider_2;
        break missingId;
      }

      View viewDivider3 = ViewBindings.findChildViewById(rootView, R.id.view_divider_3);
      if (viewDivider3 == null) {
        id = R.id.view_divider_3;
        break missingId;
      }

      // Reached only when all twelve lookups returned views.
      return new LayoutBleStepBinding((LinearLayoutCompat) rootView, ivSep1, ivSep2, ivSep3, ivSep4,
          llSep4, tvSep1, tvSep2, tvSep3, tvSep4, viewDivider1, viewDivider2, viewDivider3);
    }
    // Example: with iv_sep_1 and iv_sep_2 found but iv_sep_3 absent, id holds R.id.iv_sep_3 and
    // nothing after it is looked up. The message then ends with that id's full resource name,
    // which includes id/iv_sep_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
