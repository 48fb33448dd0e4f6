/*
 * Gives typed, final access to the views of the tj_activity_payment layout under a FrameLayout
 * root: a Toolbar, a button, a RelativeLayout, a RecyclerView and twelve text views, five title
 * and content pairs among them. inflate creates the layout and passes its root to bind, and bind
 * may also be called on an existing root. bind looks up all sixteen required ids in a fixed order
 * and builds the binding only when every one is found, otherwise it throws naming the first id
 * that failed. Because the constructor is private and only bind calls it, no public field of an
 * instance is ever null.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class TjActivityPaymentBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and returned by getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatTextView paymentInfo;

  @NonNull
  public final AppCompatTextView paymentMoney;

  @NonNull
  public final RelativeLayout rlToPay;

  @NonNull
  public final RecyclerView rvPayTypeList;

  /**
   * textContent1 to textContent5 and textTitle1 to textTitle5 are separate fields, one per id;
   * this class keeps no array or list of them, so each is reached by name.
   */
  @NonNull
  public final AppCompatTextView textContent1;

  @NonNull
  public final AppCompatTextView textContent2;

  @NonNull
  public final AppCompatTextView textContent3;

  @NonNull
  public final AppCompatTextView textContent4;

  @NonNull
  public final AppCompatTextView textContent5;

  @NonNull
  public final AppCompatTextView textTitle1;

  @NonNull
  public final AppCompatTextView textTitle2;

  @NonNull
  public final AppCompatTextView textTitle3;

  @NonNull
  public final AppCompatTextView textTitle4;

  @NonNull
  public final AppCompatTextView textTitle5;

  /**
   * Takes the root plus sixteen views in the same order bind looks them up; it is private, so
   * nothing else can pass a null view.
   */
  private TjActivityPaymentBinding(@NonNull FrameLayout rootView, @NonNull Toolbar actionToolbar,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatTextView paymentInfo,
      @NonNull AppCompatTextView paymentMoney, @NonNull RelativeLayout rlToPay,
      @NonNull RecyclerView rvPayTypeList, @NonNull AppCompatTextView textContent1,
      @NonNull AppCompatTextView textContent2, @NonNull AppCompatTextView textContent3,
      @NonNull AppCompatTextView textContent4, @NonNull AppCompatTextView textContent5,
      @NonNull AppCompatTextView textTitle1, @NonNull AppCompatTextView textTitle2,
      @NonNull AppCompatTextView textTitle3, @NonNull AppCompatTextView textTitle4,
      @NonNull AppCompatTextView textTitle5) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.btnNext = btnNext;
    this.paymentInfo = paymentInfo;
    this.paymentMoney = paymentMoney;
    this.rlToPay = rlToPay;
    this.rvPayTypeList = rvPayTypeList;
    this.textContent1 = textContent1;
    this.textContent2 = textContent2;
    this.textContent3 = textContent3;
    this.textContent4 = textContent4;
    this.textContent5 = textContent5;
    this.textTitle1 = textTitle1;
    this.textTitle2 = textTitle2;
    this.textTitle3 = textTitle3;
    this.textTitle4 = textTitle4;
    this.textTitle5 = textTitle5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout with no parent and leaves the root detached.
   */
  @NonNull
  public static TjActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the inflater returns the layout's own root and the parent
   * only supplies layout params. The root is added to parent afterwards when attachToParent is
   * true, which needs a non-null parent or addView throws.
   */
  @NonNull
  public static TjActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tj_activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjActivityPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every lookup first sets id, and a null result breaks out of this block; the code after the
    // block then reports that id, so only the first missing view is named even if several are
    // absent.
    missingId: {
      id = R.id.action_toolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.payment_info;
      AppCompatTextView paymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfo == null) {
        break missingId;
      }

      id = R.id.payment_money;
      AppCompatTextView paymentMoney = ViewBindings.findChildViewById(rootView, id);
      if (paymentMoney == null) {
        break missingId;
      }

      id = R.id.rl_to_pay;
      RelativeLayout rlToPay = ViewBindings.findChildViewById(rootView, id);
      if (rlToPay == null) {
        break missingId;
      }

      id = R.id.rv_pay_type_list;
      RecyclerView rvPayTypeList = ViewBindings.findChildViewById(rootView, id);
      if (rvPayTypeList == null) {
        break missingId;
      }

      id = R.id.text_content1;
      AppCompatTextView textContent1 = ViewBindings.findChildViewById(rootView, id);
      if (textContent1 == null) {
        break missingId;
      }

      id = R.id.text_content2;
      AppCompatTextView textContent2 = ViewBindings.findChildViewById(rootView, id);
      if (textContent2 == null) {
        break missingId;
      }

      // Example: if the first eight lookups succeed and text_content3 is missing, id stays
      // R.id.text_content3, the eight lookups from text_content4 to text_title5 never run, and the
      // exception names text_content3.
      id = R.id.text_content3;
      AppCompatTextView textContent3 = ViewBindings.findChildViewById(rootView, id);
      if (textContent3 == null) {
        break missingId;
      }

      id = R.id.text_content4;
      AppCompatTextView textContent4 = ViewBindings.findChildViewById(rootView, id);
      if (textContent4 == null) {
        break missingId;
      }

      id = R.id.text_content5;
      AppCompatTextView textContent5 = ViewBindings.findChildViewById(rootView, id);
      if (textContent5 == null) {
        break missingId;
      }

      id = R.id.text_title1;
      AppCompatTextView textTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle1 == null) {
        break missingId;
      }

      id = R.id.text_title2;
      AppCompatTextView textTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle2 == null) {
        break missingId;
      }

      id = R.id.text_title3;
      AppCompatTextView textTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle3 == null) {
        break missingId;
      }

      id = R.id.text_title4;
      AppCompatTextView textTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle4 == null) {
        break missingId;
      }

      id = R.id.text_title5;
      AppCompatTextView textTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle5 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null; the cast still throws
      // ClassCastException if rootView is not a FrameLayout.
      return new TjActivityPaymentBinding((FrameLayout) rootView, actionToolbar, btnNext,
          paymentInfo, paymentMoney, rlToPay, rvPayTypeList, textContent1, textContent2,
          textContent3, textContent4, textContent5, textTitle1, textTitle2, textTitle3, textTitle4,
          textTitle5);
    }
    // getResourceName turns the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
