/*
 * Holds typed references to the fourteen required views of the tj_activity_card_recharge_pay
 * layout. Either inflate overload builds the tree and passes its root to bind. bind looks each
 * view up by id among the root's descendants, stops at the first one not found and throws with
 * that id's resource name. Only when all fourteen are found does it construct the instance, whose
 * fields are final and never reassigned. The root must be a LinearLayoutCompat, since bind casts
 * it.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.ralnetec.mobile.widget.FitTextView;
import com.ralnetec.mobile.widget.RechargeProcessView;

public final class TjActivityCardRechargePayBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnWriteUp;

  /**
   * The binding adds no listeners, filters or text to this or any other view; all behaviour is
   * wired by the caller.
   */
  @NonNull
  public final AppCompatEditText inputBalance;

  @NonNull
  public final AppCompatTextView inputBalanceDesc;

  @NonNull
  public final LinearLayout llGroupCarPlateNumber;

  /**
   * The four RelativeLayout fields are bound to ids recharge_balance_100, recharge_balance_1000,
   * recharge_balance_200 and recharge_balance_500; here they are plain containers with no click
   * handling attached.
   */
  @NonNull
  public final RelativeLayout rechargeBalance100;

  @NonNull
  public final RelativeLayout rechargeBalance1000;

  @NonNull
  public final RelativeLayout rechargeBalance200;

  @NonNull
  public final RelativeLayout rechargeBalance500;

  @NonNull
  public final RechargeProcessView rechargeProcess;

  @NonNull
  public final FitTextView textCarPlateNumber;

  @NonNull
  public final FitTextView textCardNumber;

  @NonNull
  public final AppCompatTextView tvKjOther;

  /**
   * Typed as plain View, so whatever widget carries view_space is accepted.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Private, so instances come only from bind after every view is found; the parameter order
   * matches the order of the lookups.
   */
  private TjActivityCardRechargePayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnWriteUp,
      @NonNull AppCompatEditText inputBalance, @NonNull AppCompatTextView inputBalanceDesc,
      @NonNull LinearLayout llGroupCarPlateNumber, @NonNull RelativeLayout rechargeBalance100,
      @NonNull RelativeLayout rechargeBalance1000, @NonNull RelativeLayout rechargeBalance200,
      @NonNull RelativeLayout rechargeBalance500, @NonNull RechargeProcessView rechargeProcess,
      @NonNull FitTextView textCarPlateNumber, @NonNull FitTextView textCardNumber,
      @NonNull AppCompatTextView tvKjOther, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnWriteUp = btnWriteUp;
    this.inputBalance = inputBalance;
    this.inputBalanceDesc = inputBalanceDesc;
    this.llGroupCarPlateNumber = llGroupCarPlateNumber;
    this.rechargeBalance100 = rechargeBalance100;
    this.rechargeBalance1000 = rechargeBalance1000;
    this.rechargeBalance200 = rechargeBalance200;
    this.rechargeBalance500 = rechargeBalance500;
    this.rechargeProcess = rechargeProcess;
    this.textCarPlateNumber = textCarPlateNumber;
    this.textCardNumber = textCardNumber;
    this.tvKjOther = tvKjOther;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TjActivityCardRechargePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TjActivityCardRechargePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root, not parent; parent
    // still supplies layout parameters when non-null.
    View root = inflater.inflate(R.layout.tj_activity_card_recharge_pay, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjActivityCardRechargePayBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    // Lookups run in alphabetical order of id name, so recharge_balance_1000 is checked before
    // recharge_balance_200. If both are missing, the message names recharge_balance_1000 and
    // nothing after it is looked up.
    missingId: {
      id = R.id.btn_next;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // of another class throws ClassCastException instead of reaching the null check.
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_write_up;
      AppCompatButton btnWriteUp = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteUp == null) {
        break missingId;
      }

      id = R.id.input_balance;
      AppCompatEditText inputBalance = ViewBindings.findChildViewById(rootView, id);
      if (inputBalance == null) {
        break missingId;
      }

      id = R.id.input_balance_desc;
      AppCompatTextView inputBalanceDesc = ViewBindings.findChildViewById(rootView, id);
      if (inputBalanceDesc == null) {
        break missingId;
      }

      id = R.id.ll_group_car_plate_number;
      LinearLayout llGroupCarPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (llGroupCarPlateNumber == null) {
        break missingId;
      }

      id = R.id.recharge_balance_100;
      RelativeLayout rechargeBalance100 = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBalance100 == null) {
        break missingId;
      }

      id = R.id.recharge_balance_1000;
      RelativeLayout rechargeBalance1000 = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBalance1000 == null) {
        break missingId;
      }

      id = R.id.recharge_balance_200;
      RelativeLayout rechargeBalance200 = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBalance200 == null) {
        break missingId;
      }

      id = R.id.recharge_balance_500;
      RelativeLayout rechargeBalance500 = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBalance500 == null) {
        break missingId;
      }

      id = R.id.recharge_process;
      RechargeProcessView rechargeProcess = ViewBindings.findChildViewById(rootView, id);
      if (rechargeProcess == null) {
        break missingId;
      }

      id = R.id.text_car_plate_number;
      FitTextView textCarPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCarPlateNumber == null) {
        break missingId;
      }

      id = R.id.text_card_number;
      FitTextView textCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_kj_other;
      AppCompatTextView tvKjOther = ViewBindings.findChildViewById(rootView, id);
      if (tvKjOther == null) {
        break missingId;
      }

      id = R.id.view_space;
      // As a plain View this lookup can fail only by being absent, never by a type mismatch.
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The cast of the root to LinearLayoutCompat throws ClassCastException if the layout's top
      // element is another type.
      return new TjActivityCardRechargePayBinding((LinearLayoutCompat) rootView, btnNext,
          btnWriteUp, inputBalance, inputBalanceDesc, llGroupCarPlateNumber, rechargeBalance100,
          rechargeBalance1000, rechargeBalance200, rechargeBalance500, rechargeProcess,
          textCarPlateNumber, textCardNumber, tvKjOther, viewSpace);
    }
    // Reached only through a break; id then holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
