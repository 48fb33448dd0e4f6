/*
 * Holds typed references to the views of the tj_activity_card_recharge_load layout so callers
 * reach them without repeated id lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up eight required descendants by id and constructs an instance only
 * if every one is found. A missing view stops the lookups at once and raises an exception naming
 * its id. Apart from these final references the class keeps no state, and the root view must be a
 * LinearLayoutCompat.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.ralnetec.mobile.widget.RechargeProcessView;

public final class TjActivityCardRechargeLoadBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; every public field below is a view found beneath
   * it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView cardBalance;

  @NonNull
  public final LinearLayoutCompat groupLoadOther;

  @NonNull
  public final AppCompatTextView loadBalance;

  @NonNull
  public final AppCompatButton next;

  @NonNull
  public final RechargeProcessView rechargeProcess;

  @NonNull
  public final AppCompatTextView textCardNumber;

  @NonNull
  public final AppCompatTextView textRechargeTip;

  @NonNull
  public final AppCompatTextView textTotal;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private TjActivityCardRechargeLoadBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView cardBalance, @NonNull LinearLayoutCompat groupLoadOther,
      @NonNull AppCompatTextView loadBalance, @NonNull AppCompatButton next,
      @NonNull RechargeProcessView rechargeProcess, @NonNull AppCompatTextView textCardNumber,
      @NonNull AppCompatTextView textRechargeTip, @NonNull AppCompatTextView textTotal) {
    this.rootView = rootView;
    this.cardBalance = cardBalance;
    this.groupLoadOther = groupLoadOther;
    this.loadBalance = loadBalance;
    this.next = next;
    this.rechargeProcess = rechargeProcess;
    this.textCardNumber = textCardNumber;
    this.textRechargeTip = textRechargeTip;
    this.textTotal = textTotal;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TjActivityCardRechargeLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root element's layout_ attributes produce no layout parameters, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TjActivityCardRechargeLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so layout parameters are built from it, but with attachToRoot false,
    // so the call returns the new root instead of parent; attaching, if wanted, is done on the
    // next lines.
    View root = inflater.inflate(R.layout.tj_activity_card_recharge_load, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjActivityCardRechargeLoadBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed.
    // Lookups run in alphabetical order of id name, so if card_balance is found but
    // group_load_other is not, the error names group_load_other and the other six are never
    // checked.
    missingId: {
      id = R.id.card_balance;
      AppCompatTextView cardBalance = ViewBindings.findChildViewById(rootView, id);
      if (cardBalance == null) {
        break missingId;
      }

      id = R.id.group_load_other;
      LinearLayoutCompat groupLoadOther = ViewBindings.findChildViewById(rootView, id);
      if (groupLoadOther == null) {
        break missingId;
      }

      id = R.id.load_balance;
      AppCompatTextView loadBalance = ViewBindings.findChildViewById(rootView, id);
      if (loadBalance == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.recharge_process;
      RechargeProcessView rechargeProcess = ViewBindings.findChildViewById(rootView, id);
      if (rechargeProcess == null) {
        break missingId;
      }

      id = R.id.text_card_number;
      AppCompatTextView textCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCardNumber == null) {
        break missingId;
      }

      id = R.id.text_recharge_tip;
      AppCompatTextView textRechargeTip = ViewBindings.findChildViewById(rootView, id);
      if (textRechargeTip == null) {
        break missingId;
      }

      id = R.id.text_total;
      AppCompatTextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new TjActivityCardRechargeLoadBinding((LinearLayoutCompat) rootView, cardBalance,
          groupLoadOther, loadBalance, next, rechargeProcess, textCardNumber, textRechargeTip,
          textTotal);
    }
    // getResourceName yields the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
