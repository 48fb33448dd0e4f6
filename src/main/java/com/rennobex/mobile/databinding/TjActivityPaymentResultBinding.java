/*
 * Wraps the inflated payment result layout and holds typed references to eight of its child views.
 * Both inflate methods end in bind, which can also take a tree inflated elsewhere. bind looks the
 * views up by id in a fixed order, then either builds an immutable instance or throws naming the
 * first id not found.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.ralnetec.mobile.widget.RechargeProcessView;

public final class TjActivityPaymentResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction1;

  @NonNull
  public final Button btnBackHome;

  @NonNull
  public final ImageView imgPaymentResult;

  @NonNull
  public final TextView textPaymentMoney;

  @NonNull
  public final TextView textPaymentResult;

  @NonNull
  public final TextView textPaymentTip;

  @NonNull
  public final RechargeProcessView viewRechargeProcess;

  @NonNull
  public final View viewUnrechargeOrder;

  private TjActivityPaymentResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAction1, @NonNull Button btnBackHome,
      @NonNull ImageView imgPaymentResult, @NonNull TextView textPaymentMoney,
      @NonNull TextView textPaymentResult, @NonNull TextView textPaymentTip,
      @NonNull RechargeProcessView viewRechargeProcess,
      @NonNull View viewUnrechargeOrder) {
    this.rootView = rootView;
    this.btnAction1 = btnAction1;
    this.btnBackHome = btnBackHome;
    this.imgPaymentResult = imgPaymentResult;
    this.textPaymentMoney = textPaymentMoney;
    this.textPaymentResult = textPaymentResult;
    this.textPaymentTip = textPaymentTip;
    this.viewRechargeProcess = viewRechargeProcess;
    this.viewUnrechargeOrder = viewUnrechargeOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TjActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TjActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot while still giving parent, so the parent only supplies
    // layout params. Attaching by hand below keeps root pointing at the inflated layout instead of
    // at the parent.
    View root = inflater.inflate(R.layout.tj_activity_payment_result, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjActivityPaymentResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break it still holds the one not found. If
      // both buttons are absent, the message names only btn_action1, because the search stops at
      // the first gap.
      id = R.id.btn_action1;
      Button btnAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction1 == null) {
        break missingId;
      }

      id = R.id.btn_back_home;
      Button btnBackHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBackHome == null) {
        break missingId;
      }

      id = R.id.img_payment_result;
      ImageView imgPaymentResult = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentResult == null) {
        break missingId;
      }

      id = R.id.text_payment_money;
      TextView textPaymentMoney = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentMoney == null) {
        break missingId;
      }

      id = R.id.text_payment_result;
      TextView textPaymentResult = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentResult == null) {
        break missingId;
      }

      id = R.id.text_payment_tip;
      TextView textPaymentTip = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentTip == null) {
        break missingId;
      }

      id = R.id.view_recharge_process;
      RechargeProcessView viewRechargeProcess = ViewBindings.findChildViewById(rootView, id);
      if (viewRechargeProcess == null) {
        break missingId;
      }

      id = R.id.view_unrecharge_order;
      View viewUnrechargeOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewUnrechargeOrder == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new TjActivityPaymentResultBinding((LinearLayout) rootView, btnAction1, btnBackHome,
          imgPaymentResult, textPaymentMoney, textPaymentResult, textPaymentTip,
          viewRechargeProcess, viewUnrechargeOrder);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, for the message.
    // The label and this local can share a name because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
