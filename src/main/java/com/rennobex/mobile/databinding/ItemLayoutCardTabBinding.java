/*
 * Binds the card tab item layout: a LinearLayoutCompat root with a text view used as a button, a
 * CornersImageView, and title, subtitle and tip text views. inflate loads the layout and passes
 * its root to bind. bind looks up all five children in a fixed order and either builds the binding
 * or throws, naming the first missing id.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.corners.CornersImageView;

/**
 * Holds the tab's views, found once by bind; instances exist only through bind because the
 * constructor is private.
 */
public final class ItemLayoutCardTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as AppCompatTextView, so the btn_card_tab element must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnCardTab;

  @NonNull
  public final CornersImageView ivCardTab;

  @NonNull
  public final AppCompatTextView tvSubTitleCardTab;

  @NonNull
  public final AppCompatTextView tvTipCardTab;

  @NonNull
  public final AppCompatTextView tvTitleCardTab;

  private ItemLayoutCardTabBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnCardTab, @NonNull CornersImageView ivCardTab,
      @NonNull AppCompatTextView tvSubTitleCardTab, @NonNull AppCompatTextView tvTipCardTab,
      @NonNull AppCompatTextView tvTitleCardTab) {
    this.rootView = rootView;
    this.btnCardTab = btnCardTab;
    this.ivCardTab = ivCardTab;
    this.tvSubTitleCardTab = tvSubTitleCardTab;
    this.tvTipCardTab = tvTipCardTab;
    this.tvTitleCardTab = tvTitleCardTab;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutCardTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutCardTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching, if requested, is done by hand so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.item_layout_card_tab, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutCardTabBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out of this block with id left at the view that was not found, skipping the
    // constructor call.
    missingId: {
      // The order is button, image, subtitle, tip, title; if both subtitle and tip are absent,
      // only tv_sub_title_card_tab is reported.
      id = R.id.btn_card_tab;
      AppCompatTextView btnCardTab = ViewBindings.findChildViewById(rootView, id);
      if (btnCardTab == null) {
        break missingId;
      }

      id = R.id.iv_card_tab;
      CornersImageView ivCardTab = ViewBindings.findChildViewById(rootView, id);
      if (ivCardTab == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_card_tab;
      AppCompatTextView tvSubTitleCardTab = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleCardTab == null) {
        break missingId;
      }

      id = R.id.tv_tip_card_tab;
      AppCompatTextView tvTipCardTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTipCardTab == null) {
        break missingId;
      }

      id = R.id.tv_title_card_tab;
      AppCompatTextView tvTitleCardTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCardTab == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new ItemLayoutCardTabBinding((LinearLayoutCompat) rootView, btnCardTab, ivCardTab,
          tvSubTitleCardTab, tvTipCardTab, tvTitleCardTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
