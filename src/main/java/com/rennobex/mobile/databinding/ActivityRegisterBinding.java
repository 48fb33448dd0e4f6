/*
 * Binds the activity_register layout to fourteen typed views: an action bar layout, two edit
 * texts, a checkbox, a radio group with two radio buttons, a button, an image, several text views
 * and a divider. Callers go through either inflate overload, which ends in bind, or call bind on
 * an existing root. bind checks each id in the order the fields are declared and builds the
 * binding only if all are present. When one is absent, the labelled block is left early and the id
 * held at that moment becomes the resource name in the NullPointerException message.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A RelativeLayout found under the id action_bar, not an androidx ActionBar object.
   */
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatCheckBox cbRegisterAgree;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etMobile;

  @NonNull
  public final AppCompatImageView ivRegisterClose;

  @NonNull
  public final LinearLayoutCompat llRegisterCode;

  /**
   * Looked up on its own like the other radio button; bind does not check that either one sits
   * inside rgRegister.
   */
  @NonNull
  public final AppCompatRadioButton rbRegisterPersonal;

  @NonNull
  public final AppCompatRadioButton rbRegisterUnit;

  @NonNull
  public final RadioGroup rgRegister;

  @NonNull
  public final AppCompatTextView tvLoginProblem;

  @NonNull
  public final AppCompatTextView tvRegisterAgreement;

  @NonNull
  public final AppCompatTextView tvSms;

  /**
   * Typed as plain View, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View viewDividerCode;

  /**
   * Private and reached only from bind, after every argument has been checked for null.
   */
  private ActivityRegisterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout actionBar, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatCheckBox cbRegisterAgree, @NonNull AppCompatEditText etCode,
      @NonNull AppCompatEditText etMobile, @NonNull AppCompatImageView ivRegisterClose,
      @NonNull LinearLayoutCompat llRegisterCode, @NonNull AppCompatRadioButton rbRegisterPersonal,
      @NonNull AppCompatRadioButton rbRegisterUnit, @NonNull RadioGroup rgRegister,
      @NonNull AppCompatTextView tvLoginProblem, @NonNull AppCompatTextView tvRegisterAgreement,
      @NonNull AppCompatTextView tvSms, @NonNull View viewDividerCode) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnSubmit = btnSubmit;
    this.cbRegisterAgree = cbRegisterAgree;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.ivRegisterClose = ivRegisterClose;
    this.llRegisterCode = llRegisterCode;
    this.rbRegisterPersonal = rbRegisterPersonal;
    this.rbRegisterUnit = rbRegisterUnit;
    this.rgRegister = rgRegister;
    this.tvLoginProblem = tvLoginProblem;
    this.tvRegisterAgreement = tvRegisterAgreement;
    this.tvSms = tvSms;
    this.viewDividerCode = viewDividerCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination that needs no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; with true the inflater would
    // return the parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step assigns id before the lookup, so a break leaves id pointing at the view that was
      // not found.
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_register_agree;
      AppCompatCheckBox cbRegisterAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbRegisterAgree == null) {
        break missingId;
      }

      id = R.id.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      AppCompatEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.iv_register_close;
      AppCompatImageView ivRegisterClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterClose == null) {
        break missingId;
      }

      id = R.id.ll_register_code;
      LinearLayoutCompat llRegisterCode = ViewBindings.findChildViewById(rootView, id);
      if (llRegisterCode == null) {
        break missingId;
      }

      // The radio buttons and their group are checked as independent lookups, so nesting is not
      // verified here.
      id = R.id.rb_register_personal;
      AppCompatRadioButton rbRegisterPersonal = ViewBindings.findChildViewById(rootView, id);
      if (rbRegisterPersonal == null) {
        break missingId;
      }

      id = R.id.rb_register_unit;
      AppCompatRadioButton rbRegisterUnit = ViewBindings.findChildViewById(rootView, id);
      if (rbRegisterUnit == null) {
        break missingId;
      }

      id = R.id.rg_register;
      RadioGroup rgRegister = ViewBindings.findChildViewById(rootView, id);
      if (rgRegister == null) {
        break missingId;
      }

      id = R.id.tv_login_problem;
      AppCompatTextView tvLoginProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginProblem == null) {
        break missingId;
      }

      id = R.id.tv_register_agreement;
      AppCompatTextView tvRegisterAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterAgreement == null) {
        break missingId;
      }

      id = R.id.tv_sms;
      AppCompatTextView tvSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSms == null) {
        break missingId;
      }

      id = R.id.view_divider_code;
      View viewDividerCode = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerCode == null) {
        break missingId;
      }

      // Only reachable when all fourteen lookups succeed; the root cast expects a
      // LinearLayoutCompat.
      return new ActivityRegisterBinding((LinearLayoutCompat) rootView, actionBar, btnSubmit,
          cbRegisterAgree, etCode, etMobile, ivRegisterClose, llRegisterCode, rbRegisterPersonal,
          rbRegisterUnit, rgRegister, tvLoginProblem, tvRegisterAgreement, tvSms, viewDividerCode);
    }
    // Example: if tv_sms is the first missing id, the message reads "Missing required view with
    // ID: " followed by a name of the form package:id/tv_sms, and view_divider_code is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
