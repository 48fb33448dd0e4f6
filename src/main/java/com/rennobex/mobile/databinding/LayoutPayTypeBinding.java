/*
 * Binds the pay type layout: a LinearLayoutCompat root with a RadioGroup, five RadioButtons and a
 * label text view, all exposed as final fields. The inflate overloads build the tree from
 * layout_pay_type and pass it to bind. bind looks up all seven children in a fixed order and stops
 * at the first absent one. Each button is found wherever it sits under the root; nothing here ties
 * the buttons to rgPayType.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class LayoutPayTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RadioButton rbBankPay;

  @NonNull
  public final RadioButton rbMyWallet;

  @NonNull
  public final RadioButton rbParkPayJw;

  @NonNull
  public final RadioButton rbPayAli;

  @NonNull
  public final RadioButton rbPayWx;

  @NonNull
  public final RadioGroup rgPayType;

  @NonNull
  public final AppCompatTextView tvPayType;

  private LayoutPayTypeBinding(@NonNull LinearLayoutCompat rootView, @NonNull RadioButton rbBankPay,
      @NonNull RadioButton rbMyWallet, @NonNull RadioButton rbParkPayJw,
      @NonNull RadioButton rbPayAli, @NonNull RadioButton rbPayWx, @NonNull RadioGroup rgPayType,
      @NonNull AppCompatTextView tvPayType) {
    this.rootView = rootView;
    this.rbBankPay = rbBankPay;
    this.rbMyWallet = rbMyWallet;
    this.rbParkPayJw = rbParkPayJw;
    this.rbPayAli = rbPayAli;
    this.rbPayWx = rbPayWx;
    this.rgPayType = rgPayType;
    this.tvPayType = tvPayType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so the root is added to the parent only
    // when the flag is true. A null parent with a true flag fails at addView.
    View root = inflater.inflate(R.layout.layout_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayTypeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error below.
    int id;
    missingId: {
      // Lookups follow field order. If rb_my_wallet and rg_pay_type were both absent, the block
      // would break at rb_my_wallet, and only that name would reach the exception.
      id = R.id.rb_bank_pay;
      RadioButton rbBankPay = ViewBindings.findChildViewById(rootView, id);
      if (rbBankPay == null) {
        break missingId;
      }

      id = R.id.rb_my_wallet;
      RadioButton rbMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (rbMyWallet == null) {
        break missingId;
      }

      id = R.id.rb_park_pay_jw;
      RadioButton rbParkPayJw = ViewBindings.findChildViewById(rootView, id);
      if (rbParkPayJw == null) {
        break missingId;
      }

      id = R.id.rb_pay_ali;
      RadioButton rbPayAli = ViewBindings.findChildViewById(rootView, id);
      if (rbPayAli == null) {
        break missingId;
      }

      id = R.id.rb_pay_wx;
      RadioButton rbPayWx = ViewBindings.findChildViewById(rootView, id);
      if (rbPayWx == null) {
        break missingId;
      }

      id = R.id.rg_pay_type;
      RadioGroup rgPayType = ViewBindings.findChildViewById(rootView, id);
      if (rgPayType == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      AppCompatTextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      // Constructed only once all seven lookups return views, so none of the @NonNull fields is
      // ever null. The root cast happens last, after the checks.
      return new LayoutPayTypeBinding((LinearLayoutCompat) rootView, rbBankPay, rbMyWallet,
          rbParkPayJw, rbPayAli, rbPayWx, rgPayType, tvPayType);
    }
    // getResourceName yields the full resource name, so the message names the absent view rather
    // than printing a bare int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
