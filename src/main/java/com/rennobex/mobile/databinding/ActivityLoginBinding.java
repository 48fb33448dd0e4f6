/*
 * Wraps one inflated activity_login layout and exposes its twenty-seven required children as
 * typed, non-null fields. These cover buttons, check boxes, text fields, image views, radio
 * controls, layouts, a RecyclerView and three plain divider Views. The inflate overloads inflate
 * the layout and hand the root to bind. bind looks up each child beneath the root in a fixed order
 * and calls the private constructor only after every lookup succeeds. The first missing child
 * stops the sequence and bind throws a NullPointerException naming that id, so a partly filled
 * binding is never returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The top view passed to bind, cast to LinearLayoutCompat; unlike the other fields it is reached
   * through getRoot rather than a public field.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnLoginAli;

  @NonNull
  public final AppCompatButton btnLoginSubmit;

  @NonNull
  public final AppCompatTextView btnLoginWx;

  @NonNull
  public final AppCompatCheckBox cbLoginIsAgree;

  @NonNull
  public final AppCompatCheckBox cbLoginRemember;

  @NonNull
  public final AppCompatCheckBox cbPassword;

  @NonNull
  public final AppCompatEditText etLoginName;

  @NonNull
  public final AppCompatEditText etLoginPassword;

  @NonNull
  public final AppCompatImageView ivLoginClose;

  @NonNull
  public final AppCompatImageView ivPasswordDel;

  @NonNull
  public final LinearLayoutCompat llLoginIsAgree;

  /**
   * findChildViewById returns its result through an unchecked generic cast, so if the view under
   * ll_login_password were not a RelativeLayout, the assignment in bind would throw
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout llLoginPassword;

  @NonNull
  public final LinearLayoutCompat llThirdLogin;

  @NonNull
  public final AppCompatRadioButton rbLoginPersonal;

  @NonNull
  public final AppCompatRadioButton rbLoginUnit;

  @NonNull
  public final RadioGroup rgLogin;

  @NonNull
  public final RelativeLayout rlForgetOrRemember;

  @NonNull
  public final RelativeLayout rlLoginActionbar;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvAccount;

  @NonNull
  public final AppCompatTextView tvLoginAgreement;

  @NonNull
  public final AppCompatTextView tvLoginForSms;

  @NonNull
  public final AppCompatTextView tvLoginForget;

  @NonNull
  public final AppCompatTextView tvLoginRegister;

  @NonNull
  public final AppCompatTextView tvThirdLogin;

  /**
   * The three dividers are typed as plain View, so bind accepts any kind of view under these ids.
   */
  @NonNull
  public final View viewLoginDivider;

  @NonNull
  public final View viewNameDivider;

  @NonNull
  public final View viewPasswordDivider;

  private ActivityLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnLoginAli, @NonNull AppCompatButton btnLoginSubmit,
      @NonNull AppCompatTextView btnLoginWx, @NonNull AppCompatCheckBox cbLoginIsAgree,
      @NonNull AppCompatCheckBox cbLoginRemember, @NonNull AppCompatCheckBox cbPassword,
      @NonNull AppCompatEditText etLoginName, @NonNull AppCompatEditText etLoginPassword,
      @NonNull AppCompatImageView ivLoginClose, @NonNull AppCompatImageView ivPasswordDel,
      @NonNull LinearLayoutCompat llLoginIsAgree, @NonNull RelativeLayout llLoginPassword,
      @NonNull LinearLayoutCompat llThirdLogin, @NonNull AppCompatRadioButton rbLoginPersonal,
      @NonNull AppCompatRadioButton rbLoginUnit, @NonNull RadioGroup rgLogin,
      @NonNull RelativeLayout rlForgetOrRemember, @NonNull RelativeLayout rlLoginActionbar,
      @NonNull RecyclerView rvAccount, @NonNull AppCompatTextView tvLoginAgreement,
      @NonNull AppCompatTextView tvLoginForSms, @NonNull AppCompatTextView tvLoginForget,
      @NonNull AppCompatTextView tvLoginRegister, @NonNull AppCompatTextView tvThirdLogin,
      @NonNull View viewLoginDivider, @NonNull View viewNameDivider,
      @NonNull View viewPasswordDivider) {
    this.rootView = rootView;
    this.btnLoginAli = btnLoginAli;
    this.btnLoginSubmit = btnLoginSubmit;
    this.btnLoginWx = btnLoginWx;
    this.cbLoginIsAgree = cbLoginIsAgree;
    this.cbLoginRemember = cbLoginRemember;
    this.cbPassword = cbPassword;
    this.etLoginName = etLoginName;
    this.etLoginPassword = etLoginPassword;
    this.ivLoginClose = ivLoginClose;
    this.ivPasswordDel = ivPasswordDel;
    this.llLoginIsAgree = llLoginIsAgree;
    this.llLoginPassword = llLoginPassword;
    this.llThirdLogin = llThirdLogin;
    this.rbLoginPersonal = rbLoginPersonal;
    this.rbLoginUnit = rbLoginUnit;
    this.rgLogin = rgLogin;
    this.rlForgetOrRemember = rlForgetOrRemember;
    this.rlLoginActionbar = rlLoginActionbar;
    this.rvAccount = rvAccount;
    this.tvLoginAgreement = tvLoginAgreement;
    this.tvLoginForSms = tvLoginForSms;
    this.tvLoginForget = tvLoginForget;
    this.tvLoginRegister = tvLoginRegister;
    this.tvThirdLogin = tvThirdLogin;
    this.viewLoginDivider = viewLoginDivider;
    this.viewNameDivider = viewNameDivider;
    this.viewPasswordDivider = viewPasswordDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout parameters and nothing is
   * attached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent, if given, only shapes the root's layout
    // parameters. attachToParent true with a null parent makes the addView below throw.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from either inflate overload or one inflated elsewhere, as long as it is a
   * LinearLayoutCompat with all twenty-seven ids below it.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Each lookup writes its id into id before searching, so when a break leaves this block, id
    // names exactly the view that was not found.
    missingId: {
      // findChildViewById searches only below rootView and returns null when rootView is not a
      // ViewGroup; in that case this first lookup already breaks out with btn_login_ali.
      id = R.id.btn_login_ali;
      AppCompatTextView btnLoginAli = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginAli == null) {
        break missingId;
      }

      id = R.id.btn_login_submit;
      AppCompatButton btnLoginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginSubmit == null) {
        break missingId;
      }

      id = R.id.btn_login_wx;
      AppCompatTextView btnLoginWx = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWx == null) {
        break missingId;
      }

      id = R.id.cb_login_is_agree;
      AppCompatCheckBox cbLoginIsAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginIsAgree == null) {
        break missingId;
      }

      id = R.id.cb_login_remember;
      AppCompatCheckBox cbLoginRemember = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginRemember == null) {
        break missingId;
      }

      id = R.id.cb_password;
      AppCompatCheckBox cbPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbPassword == null) {
        break missingId;
      }

      id = R.id.et_login_name;
      AppCompatEditText etLoginName = ViewBindings.findChildViewById(rootView, id);
      if (etLoginName == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      AppCompatEditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.iv_login_close;
      AppCompatImageView ivLoginClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginClose == null) {
        break missingId;
      }

      id = R.id.iv_password_del;
      AppCompatImageView ivPasswordDel = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordDel == null) {
        break missingId;
      }

      id = R.id.ll_login_is_agree;
      LinearLayoutCompat llLoginIsAgree = ViewBindings.findChildViewById(rootView, id);
      if (llLoginIsAgree == null) {
        break missingId;
      }

      id = R.id.ll_login_password;
      RelativeLayout llLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (llLoginPassword == null) {
        break missingId;
      }

      id = R.id.ll_third_login;
      LinearLayoutCompat llThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (llThirdLogin == null) {
        break missingId;
      }

      id = R.id.rb_login_personal;
      AppCompatRadioButton rbLoginPersonal = ViewBindings.findChildViewById(rootView, id);
      if (rbLoginPersonal == null) {
        break missingId;
      }

      id = R.id.rb_login_unit;
      AppCompatRadioButton rbLoginUnit = ViewBindings.findChildViewById(rootView, id);
      if (rbLoginUnit == null) {
        break missingId;
      }

      id = R.id.rg_login;
      // The radio group and its two buttons are bound as separate fields; bind does not check how
      // they are nested, only that each id exists somewhere under the root.
      RadioGroup rgLogin = ViewBindings.findChildViewById(rootView, id);
      if (rgLogin == null) {
        break missingId;
      }

      id = R.id.rl_forget_or_remember;
      RelativeLayout rlForgetOrRemember = ViewBindings.findChildViewById(rootView, id);
      if (rlForgetOrRemember == null) {
        break missingId;
      }

      id = R.id.rl_login_actionbar;
      RelativeLayout rlLoginActionbar = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginActionbar == null) {
        break missingId;
      }

      id = R.id.rv_account;
      RecyclerView rvAccount = ViewBindings.findChildViewById(rootView, id);
      if (rvAccount == null) {
        break missingId;
      }

      id = R.id.tv_login_agreement;
      AppCompatTextView tvLoginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login_for_sms;
      AppCompatTextView tvLoginForSms = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginForSms == null) {
        break missingId;
      }

      id = R.id.tv_login_forget;
      AppCompatTextView tvLoginForget = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginForget == null) {
        break missingId;
      }

      id = R.id.tv_login_register;
      AppCompatTextView tvLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginRegister == null) {
        break missingId;
      }

      id = R.id.tv_third_login;
      AppCompatTextView tvThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdLogin == null) {
        break missingId;
      }

      // Lookups continue in field order to the last divider. Reordering them changes only which
      // missing id is reported first, not the result on success.
      id = R.id.view_login_divider;
      View viewLoginDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginDivider == null) {
        break missingId;
      }

      id = R.id.view_name_divider;
      View viewNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewNameDivider == null) {
        break missingId;
      }

      id = R.id.view_password_divider;
      View viewPasswordDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordDivider == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several neighbouring
      // parameters share a type, so a swap would still compile and bind the wrong views.
      return new ActivityLoginBinding((LinearLayoutCompat) rootView, btnLoginAli, btnLoginSubmit,
          btnLoginWx, cbLoginIsAgree, cbLoginRemember, cbPassword, etLoginName, etLoginPassword,
          ivLoginClose, ivPasswordDel, llLoginIsAgree, llLoginPassword, llThirdLogin, rbLoginPersonal,
          rbLoginUnit, rgLogin, rlForgetOrRemember, rlLoginActionbar, rvAccount, tvLoginAgreement,
          tvLoginForSms, tvLoginForget, tvLoginRegister, tvThirdLogin, viewLoginDivider, viewNameDivider,
          viewPasswordDivider);
    }
    // Example: if every view through tv_login_register exists but tv_third_login does not, id
    // holds R.id.tv_third_login here, and getResourceName yields its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException carrying this message, not as a null return,
    // so callers never see a binding with absent fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
