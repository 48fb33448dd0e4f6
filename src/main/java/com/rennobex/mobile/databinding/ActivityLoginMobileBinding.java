/*
 * Binds the views of the activity_login_mobile layout into one object: ten final fields give typed
 * access to child views, and getRoot returns the LinearLayoutCompat at the top of the layout. Both
 * inflate overloads build the view tree and end in bind, and callers that already hold a tree call
 * bind directly. Bind resolves every id before the private constructor runs, so an instance exists
 * only when all ten views were found, and its fields never change afterwards.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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

public final class ActivityLoginMobileBinding implements ViewBinding {
  /**
   * The view bind was given, cast to LinearLayoutCompat; getRoot hands out this same object.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatCheckBox cbLoginIsAgree;

  @NonNull
  public final AppCompatTextView cbLoginRemember;

  @NonNull
  public final AppCompatEditText etMobile;

  @NonNull
  public final AppCompatEditText etVerify;

  @NonNull
  public final AppCompatImageView ivVerifyClose;

  @NonNull
  public final AppCompatTextView tvLoginAgreement;

  @NonNull
  public final AppCompatTextView tvVerify;

  @NonNull
  public final AppCompatTextView tvVerifyProblem;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is the view found for
   * the matching id.
   */
  private ActivityLoginMobileBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout actionBar, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatCheckBox cbLoginIsAgree, @NonNull AppCompatTextView cbLoginRemember,
      @NonNull AppCompatEditText etMobile, @NonNull AppCompatEditText etVerify,
      @NonNull AppCompatImageView ivVerifyClose, @NonNull AppCompatTextView tvLoginAgreement,
      @NonNull AppCompatTextView tvVerify, @NonNull AppCompatTextView tvVerifyProblem) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnSubmit = btnSubmit;
    this.cbLoginIsAgree = cbLoginIsAgree;
    this.cbLoginRemember = cbLoginRemember;
    this.etMobile = etMobile;
    this.etVerify = etVerify;
    this.ivVerifyClose = ivVerifyClose;
    this.tvLoginAgreement = tvLoginAgreement;
    this.tvVerify = tvVerify;
    this.tvVerifyProblem = tvVerifyProblem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the parent only shapes the root's layout params and
    // attaching is left to the addView below. A true attachToParent therefore needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same checks as one a caller passes to bind.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginMobileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order and each sets id first. Example: if et_mobile is absent, the
    // first four lookups succeed, id holds R.id.et_mobile when the break fires, and the exception
    // names that resource; views missing after it are not reported.
    missingId: {
      id = R.id.action_bar;
      // findChildViewById returns the type the variable declares, so a view with this id but of
      // another class fails on this assignment with ClassCastException, not with the missing-view
      // error.
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_login_is_agree;
      AppCompatCheckBox cbLoginIsAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginIsAgree == null) {
        break missingId;
      }

      id = R.id.cb_login_remember;
      AppCompatTextView cbLoginRemember = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginRemember == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      AppCompatEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_verify;
      AppCompatEditText etVerify = ViewBindings.findChildViewById(rootView, id);
      if (etVerify == null) {
        break missingId;
      }

      id = R.id.iv_verify_close;
      AppCompatImageView ivVerifyClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyClose == null) {
        break missingId;
      }

      id = R.id.tv_login_agreement;
      AppCompatTextView tvLoginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAgreement == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      AppCompatTextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      id = R.id.tv_verify_problem;
      AppCompatTextView tvVerifyProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyProblem == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root that is not a LinearLayoutCompat throws
      // ClassCastException even though every child was found.
      return new ActivityLoginMobileBinding((LinearLayoutCompat) rootView, actionBar, btnSubmit,
          cbLoginIsAgree, cbLoginRemember, etMobile, etVerify, ivVerifyClose, tvLoginAgreement,
          tvVerify, tvVerifyProblem);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
