/*
 * Gives typed access to the views of the activity_password layout: text inputs, checkboxes, clear
 * icons, a container and a verification-code text view. Inflation and binding form one path, with
 * inflate delegating to bind. bind finds each of eleven required views by id, stops at the first
 * one that is absent, and otherwise passes all of them to the private constructor. Instances hold
 * only final view references.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ActivityPasswordBinding implements ViewBinding {
  /**
   * Reached through getRoot; the view passed to bind must be a LinearLayoutCompat, because bind
   * casts it without a check.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnRegisterLogin;

  /**
   * cbConfirmPassword and cbNewPassword are bound independently; nothing in this class ties a
   * checkbox to its input field.
   */
  @NonNull
  public final AppCompatCheckBox cbConfirmPassword;

  @NonNull
  public final AppCompatCheckBox cbNewPassword;

  @NonNull
  public final AppCompatEditText etConfirmPassword;

  @NonNull
  public final AppCompatEditText etMobileNo;

  @NonNull
  public final AppCompatEditText etNewPasswrod;

  @NonNull
  public final AppCompatEditText etSmsCode;

  @NonNull
  public final AppCompatImageView ivConfirmPasswordDel;

  @NonNull
  public final AppCompatImageView ivNewPasswordDel;

  @NonNull
  public final LinearLayoutCompat llModfiyPasswordBySms;

  @NonNull
  public final AppCompatTextView tvGetVerify;

  /**
   * Every argument has already been null-checked by bind, the only caller, so the constructor just
   * assigns them.
   */
  private ActivityPasswordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnRegisterLogin, @NonNull AppCompatCheckBox cbConfirmPassword,
      @NonNull AppCompatCheckBox cbNewPassword, @NonNull AppCompatEditText etConfirmPassword,
      @NonNull AppCompatEditText etMobileNo, @NonNull AppCompatEditText etNewPasswrod,
      @NonNull AppCompatEditText etSmsCode, @NonNull AppCompatImageView ivConfirmPasswordDel,
      @NonNull AppCompatImageView ivNewPasswordDel,
      @NonNull LinearLayoutCompat llModfiyPasswordBySms, @NonNull AppCompatTextView tvGetVerify) {
    this.rootView = rootView;
    this.btnRegisterLogin = btnRegisterLogin;
    this.cbConfirmPassword = cbConfirmPassword;
    this.cbNewPassword = cbNewPassword;
    this.etConfirmPassword = etConfirmPassword;
    this.etMobileNo = etMobileNo;
    this.etNewPasswrod = etNewPasswrod;
    this.etSmsCode = etSmsCode;
    this.ivConfirmPasswordDel = ivConfirmPasswordDel;
    this.ivNewPasswordDel = ivNewPasswordDel;
    this.llModfiyPasswordBySms = llModfiyPasswordBySms;
    this.tvGetVerify = tvGetVerify;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayoutCompat type.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root unattached and without parent layout params.
   */
  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, which bind needs.
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    // Manual attach; parent has to be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, from btn_register_login to tv_get_verify. If, for example, the
   * first six are found but et_sms_code is not, the block exits with id set to R.id.et_sms_code
   * and the last four ids are skipped.
   */
  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_register_login;
      AppCompatButton btnRegisterLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterLogin == null) {
        break missingId;
      }

      id = R.id.cb_confirm_password;
      AppCompatCheckBox cbConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirmPassword == null) {
        break missingId;
      }

      id = R.id.cb_new_password;
      AppCompatCheckBox cbNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbNewPassword == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      AppCompatEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_mobile_no;
      AppCompatEditText etMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNo == null) {
        break missingId;
      }

      id = R.id.et_new_passwrod;
      AppCompatEditText etNewPasswrod = ViewBindings.findChildViewById(rootView, id);
      if (etNewPasswrod == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      AppCompatEditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.iv_confirm_password_del;
      AppCompatImageView ivConfirmPasswordDel = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmPasswordDel == null) {
        break missingId;
      }

      id = R.id.iv_new_password_del;
      AppCompatImageView ivNewPasswordDel = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPasswordDel == null) {
        break missingId;
      }

      id = R.id.ll_modfiy_password_by_sms;
      LinearLayoutCompat llModfiyPasswordBySms = ViewBindings.findChildViewById(rootView, id);
      if (llModfiyPasswordBySms == null) {
        break missingId;
      }

      id = R.id.tv_get_verify;
      AppCompatTextView tvGetVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerify == null) {
        break missingId;
      }

      // Only reached after all eleven lookups succeed, so a partly filled binding is never
      // returned.
      return new ActivityPasswordBinding((LinearLayoutCompat) rootView, btnRegisterLogin,
          cbConfirmPassword, cbNewPassword, etConfirmPassword, etMobileNo, etNewPasswrod, etSmsCode,
          ivConfirmPasswordDel, ivNewPasswordDel, llModfiyPasswordBySms, tvGetVerify);
    }
    // Reports the full resource name, for example "com.rennobex.mobile:id/et_sms_code".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so the failure passes out through both inflate overloads without being declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
