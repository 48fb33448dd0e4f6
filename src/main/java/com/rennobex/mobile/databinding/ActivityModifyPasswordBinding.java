/*
 * Binds the activity_modify_password layout to typed fields. The names give three rows, old, new
 * and confirm password, each with a check box, an edit text and an image view, plus the tvSmsFont
 * text view. inflate builds the tree and hands its root to bind, which looks up all ten views in a
 * fixed order. bind then either passes them to the private constructor or throws for the first one
 * that is absent, so every public field is non-null once an instance exists.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ActivityModifyPasswordBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayoutCompat so callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The check boxes, edit texts and image views come three to a type, so only the ids used in bind
   * tie each field to the right view.
   */
  @NonNull
  public final AppCompatCheckBox cbConfirmPassword;

  @NonNull
  public final AppCompatCheckBox cbNewPassword;

  @NonNull
  public final AppCompatCheckBox cbOldPassword;

  @NonNull
  public final AppCompatEditText etConfirmPassword;

  @NonNull
  public final AppCompatEditText etNewPassword;

  @NonNull
  public final AppCompatEditText etOldPassword;

  @NonNull
  public final AppCompatImageView ivConfirmPasswordDel;

  @NonNull
  public final AppCompatImageView ivNewPasswordDel;

  @NonNull
  public final AppCompatImageView ivOldPasswordDel;

  @NonNull
  public final AppCompatTextView tvSmsFont;

  /**
   * Parameters are positional and nine of them come in groups of one type. Swapping two of a group
   * would still compile but put the wrong view in a field, so the call in bind must keep this
   * order.
   */
  private ActivityModifyPasswordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox cbConfirmPassword, @NonNull AppCompatCheckBox cbNewPassword,
      @NonNull AppCompatCheckBox cbOldPassword, @NonNull AppCompatEditText etConfirmPassword,
      @NonNull AppCompatEditText etNewPassword, @NonNull AppCompatEditText etOldPassword,
      @NonNull AppCompatImageView ivConfirmPasswordDel, @NonNull AppCompatImageView ivNewPasswordDel,
      @NonNull AppCompatImageView ivOldPasswordDel, @NonNull AppCompatTextView tvSmsFont) {
    this.rootView = rootView;
    this.cbConfirmPassword = cbConfirmPassword;
    this.cbNewPassword = cbNewPassword;
    this.cbOldPassword = cbOldPassword;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.ivConfirmPasswordDel = ivConfirmPasswordDel;
    this.ivNewPasswordDel = ivNewPasswordDel;
    this.ivOldPasswordDel = ivOldPasswordDel;
    this.tvSmsFont = tvSmsFont;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater uses the parent only
    // for layout parameters and the addView below does the attaching. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that has these ten ids below rootView, whether or not it came from inflate.
   */
  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id left at the view that was not found,
    // skipping every later lookup. Falling through to the return needs all ten views to be
    // present.
    missingId: {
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

      id = R.id.cb_old_password;
      AppCompatCheckBox cbOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbOldPassword == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      AppCompatEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      AppCompatEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      AppCompatEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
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

      id = R.id.iv_old_password_del;
      AppCompatImageView ivOldPasswordDel = ViewBindings.findChildViewById(rootView, id);
      if (ivOldPasswordDel == null) {
        break missingId;
      }

      id = R.id.tv_sms_font;
      AppCompatTextView tvSmsFont = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsFont == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException before any
      // binding is returned.
      return new ActivityModifyPasswordBinding((LinearLayoutCompat) rootView, cbConfirmPassword,
          cbNewPassword, cbOldPassword, etConfirmPassword, etNewPassword, etOldPassword,
          ivConfirmPasswordDel, ivNewPasswordDel, ivOldPasswordDel, tvSmsFont);
    }
    // Example: if cb_confirm_password and cb_new_password are found but cb_old_password is not, id
    // is R.id.cb_old_password. The message then ends with its resource name, of the form
    // package:id/cb_old_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
