/*
 * Holds the views of the activity_wallet_recharge layout: a toolbar and its title, the etBalance
 * edit field, and a submit control declared as an AppCompatTextView rather than a button. inflate
 * creates the tree and forwards its root to bind. bind resolves the four ids and returns the
 * binding, or throws NullPointerException naming the first id it could not find.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ActivityWalletRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final AppCompatTextView actionToolbarTitle;

  /**
   * Typed as AppCompatTextView, so the element under btn_recharge_submit must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final AppCompatTextView btnRechargeSubmit;

  @NonNull
  public final AppCompatEditText etBalance;

  private ActivityWalletRechargeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Toolbar actionToolbar, @NonNull AppCompatTextView actionToolbarTitle,
      @NonNull AppCompatTextView btnRechargeSubmit, @NonNull AppCompatEditText etBalance) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.actionToolbarTitle = actionToolbarTitle;
    this.btnRechargeSubmit = btnRechargeSubmit;
    this.etBalance = etBalance;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root; the caller's
    // flag only decides whether addView runs afterwards.
    View root = inflater.inflate(R.layout.activity_wallet_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletRechargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run toolbar, title, submit, balance; id records the current step so the shared throw
    // below can report which one failed.
    missingId: {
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

      id = R.id.btn_recharge_submit;
      AppCompatTextView btnRechargeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnRechargeSubmit == null) {
        break missingId;
      }

      id = R.id.et_balance;
      AppCompatEditText etBalance = ViewBindings.findChildViewById(rootView, id);
      if (etBalance == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top-level element is a LinearLayoutCompat.
      return new ActivityWalletRechargeBinding((LinearLayoutCompat) rootView, actionToolbar,
          actionToolbarTitle, btnRechargeSubmit, etBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing layout element surfaces as NullPointerException carrying the resource name, for
    // example one ending in id/et_balance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
