/*
 * Binds the write-up result layout, whose root is a LinearLayoutCompat, to seven typed child
 * views: one AppCompatImageView and six AppCompatTextViews. Callers get an instance from inflate,
 * which inflates the layout and hands the root to bind, or from bind directly on an existing tree.
 * bind checks the ids one by one and throws on the first with no matching child, so a returned
 * instance never holds a null field.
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

public final class TjActivityWriteUpResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivWriteUpResult;

  @NonNull
  public final AppCompatTextView tvBackToHome;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvBalanceMark;

  @NonNull
  public final AppCompatTextView tvBalanceText;

  @NonNull
  public final AppCompatTextView tvContinueToRecharge;

  @NonNull
  public final AppCompatTextView tvWriteUpResult;

  private TjActivityWriteUpResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivWriteUpResult, @NonNull AppCompatTextView tvBackToHome,
      @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvBalanceMark,
      @NonNull AppCompatTextView tvBalanceText, @NonNull AppCompatTextView tvContinueToRecharge,
      @NonNull AppCompatTextView tvWriteUpResult) {
    this.rootView = rootView;
    this.ivWriteUpResult = ivWriteUpResult;
    this.tvBackToHome = tvBackToHome;
    this.tvBalance = tvBalance;
    this.tvBalanceMark = tvBalanceMark;
    this.tvBalanceText = tvBalanceText;
    this.tvContinueToRecharge = tvContinueToRecharge;
    this.tvWriteUpResult = tvWriteUpResult;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TjActivityWriteUpResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TjActivityWriteUpResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is the layout root even when a parent
    // is given. The parent then only shapes the root's layout params.
    View root = inflater.inflate(R.layout.tj_activity_write_up_result, parent, false);
    // Needs a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjActivityWriteUpResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order from iv_write_up_result to tv_write_up_result. id is set
      // before each lookup, so a break leaves it naming the child that was not found.
      id = R.id.iv_write_up_result;
      AppCompatImageView ivWriteUpResult = ViewBindings.findChildViewById(rootView, id);
      if (ivWriteUpResult == null) {
        break missingId;
      }

      id = R.id.tv_back_to_home;
      AppCompatTextView tvBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToHome == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_mark;
      AppCompatTextView tvBalanceMark = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceMark == null) {
        break missingId;
      }

      id = R.id.tv_balance_text;
      AppCompatTextView tvBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceText == null) {
        break missingId;
      }

      id = R.id.tv_continue_to_recharge;
      AppCompatTextView tvContinueToRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueToRecharge == null) {
        break missingId;
      }

      id = R.id.tv_write_up_result;
      AppCompatTextView tvWriteUpResult = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteUpResult == null) {
        break missingId;
      }

      // All seven lookups have passed here. Casting the root throws ClassCastException if it is
      // not a LinearLayoutCompat.
      return new TjActivityWriteUpResultBinding((LinearLayoutCompat) rootView, ivWriteUpResult,
          tvBackToHome, tvBalance, tvBalanceMark, tvBalanceText, tvContinueToRecharge,
          tvWriteUpResult);
    }
    // getResourceName turns the int id into a readable name for the message, for example one
    // ending in id/tv_balance when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
