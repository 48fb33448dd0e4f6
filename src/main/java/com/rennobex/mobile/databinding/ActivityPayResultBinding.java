/*
 * Binds the views of the activity_pay_result layout to typed fields so callers avoid repeated
 * lookups. A caller either inflates the layout through one of the inflate overloads, which both
 * end in bind, or passes an already inflated root straight to bind. bind looks up ten child views
 * by id in a fixed order and builds the instance only when every one is found. Otherwise it throws
 * a NullPointerException naming the first id that failed. All fields are final and set once in the
 * private constructor, so an instance keeps the same views for its lifetime.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.youth.banner.Banner;

public final class ActivityPayResultBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; its type is LinearLayoutCompat because bind casts
   * the inflated root to that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final AppCompatTextView actionToolbarTitle;

  @NonNull
  public final Banner banner;

  @NonNull
  public final AppCompatTextView btnInvoice;

  @NonNull
  public final AppCompatTextView btnKnow;

  @NonNull
  public final AppCompatImageView ivPayResult;

  @NonNull
  public final LinearLayoutCompat llFourCode;

  @NonNull
  public final AppCompatTextView tvFourCode;

  @NonNull
  public final AppCompatTextView tvOrderHint;

  @NonNull
  public final AppCompatTextView tvPayResult;

  private ActivityPayResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Toolbar actionToolbar, @NonNull AppCompatTextView actionToolbarTitle,
      @NonNull Banner banner, @NonNull AppCompatTextView btnInvoice,
      @NonNull AppCompatTextView btnKnow, @NonNull AppCompatImageView ivPayResult,
      @NonNull LinearLayoutCompat llFourCode, @NonNull AppCompatTextView tvFourCode,
      @NonNull AppCompatTextView tvOrderHint, @NonNull AppCompatTextView tvPayResult) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.actionToolbarTitle = actionToolbarTitle;
    this.banner = banner;
    this.btnInvoice = btnInvoice;
    this.btnKnow = btnKnow;
    this.ivPayResult = ivPayResult;
    this.llFourCode = llFourCode;
    this.tvFourCode = tvFourCode;
    this.tvOrderHint = tvOrderHint;
    this.tvPayResult = tvPayResult;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build layout params without adding the view;
    // adding happens separately just below, and only on request.
    View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
    // Attaching needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is overwritten before each lookup so that, at any break, it still holds the id that
      // just failed.
      id = R.id.action_toolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.action_toolbar_title;
      AppCompatTextView actionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarTitle == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_invoice;
      AppCompatTextView btnInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoice == null) {
        break missingId;
      }

      id = R.id.btn_know;
      AppCompatTextView btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.iv_pay_result;
      AppCompatImageView ivPayResult = ViewBindings.findChildViewById(rootView, id);
      if (ivPayResult == null) {
        break missingId;
      }

      id = R.id.ll_four_code;
      LinearLayoutCompat llFourCode = ViewBindings.findChildViewById(rootView, id);
      if (llFourCode == null) {
        break missingId;
      }

      id = R.id.tv_four_code;
      AppCompatTextView tvFourCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFourCode == null) {
        break missingId;
      }

      id = R.id.tv_order_hint;
      AppCompatTextView tvOrderHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderHint == null) {
        break missingId;
      }

      id = R.id.tv_pay_result;
      AppCompatTextView tvPayResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPayResult == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root is cast rather than looked up because
      // it is the view the ids were searched under.
      return new ActivityPayResultBinding((LinearLayoutCompat) rootView, actionToolbar,
          actionToolbarTitle, banner, btnInvoice, btnKnow, ivPayResult, llFourCode, tvFourCode,
          tvOrderHint, tvPayResult);
    }
    // Example: if tv_order_hint is the first missing view, id is R.id.tv_order_hint here, and
    // getResourceName turns it into a readable name of the form package:id/tv_order_hint for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
