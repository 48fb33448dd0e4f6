/*
 * Binds the custom_alert_dialog_privacy_btn layout: a scroll view, privacy title and content
 * texts, an agreement checkbox with its own row, further text views, and cancel and write
 * controls. bind checks nine descendant ids in a fixed order, takes relativeLayout straight from
 * the root, then builds the binding; inflate creates the tree and forwards to bind. The root here
 * is a plain LinearLayout, and several fields use platform TextView and Button rather than
 * AppCompat types.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class CustomAlertDialogPrivacyBtnBinding implements ViewBinding {
  /**
   * Typed as android.widget.LinearLayout; bind casts the inflated root to this class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  /**
   * Declared as Button, so the element under btn_write may be any Button subclass, AppCompat ones
   * included.
   */
  @NonNull
  public final Button btnWrite;

  @NonNull
  public final AppCompatCheckBox cbAgreement;

  @NonNull
  public final LinearLayout llPrivacyCb;

  /**
   * Despite its name it is a LinearLayout and the same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout relativeLayout;

  @NonNull
  public final NestedScrollView svPrivacy;

  @NonNull
  public final AppCompatTextView tvDialogPrivacyContent;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final TextView tvPrivacyTitle;

  @NonNull
  public final TextView tvUserServiceAgreement;

  /**
   * Takes eleven arguments in field order; rootView and relativeLayout receive the same reference
   * from bind.
   */
  private CustomAlertDialogPrivacyBtnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull Button btnWrite, @NonNull AppCompatCheckBox cbAgreement,
      @NonNull LinearLayout llPrivacyCb, @NonNull LinearLayout relativeLayout,
      @NonNull NestedScrollView svPrivacy, @NonNull AppCompatTextView tvDialogPrivacyContent,
      @NonNull AppCompatTextView tvPrivacy, @NonNull TextView tvPrivacyTitle,
      @NonNull TextView tvUserServiceAgreement) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnWrite = btnWrite;
    this.cbAgreement = cbAgreement;
    this.llPrivacyCb = llPrivacyCb;
    this.relativeLayout = relativeLayout;
    this.svPrivacy = svPrivacy;
    this.tvDialogPrivacyContent = tvDialogPrivacyContent;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivacyTitle = tvPrivacyTitle;
    this.tvUserServiceAgreement = tvUserServiceAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAlertDialogPrivacyBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAlertDialogPrivacyBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the dialog layout's own root; a non-null
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.custom_alert_dialog_privacy_btn, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAlertDialogPrivacyBtnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is btn_cancel, btn_write, cb_agreement, ll_privacy_cb, then the root alias, then the
    // remaining views; the first null breaks out with id pointing at that view.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_write;
      Button btnWrite = ViewBindings.findChildViewById(rootView, id);
      if (btnWrite == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      AppCompatCheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.ll_privacy_cb;
      // This row and cbAgreement are each searched from the root, not from one another, so either
      // is found wherever the other sits in the tree.
      LinearLayout llPrivacyCb = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyCb == null) {
        break missingId;
      }

      // No lookup and no change to id: the root is cast directly, so a failure in any later step
      // still reports that later step's id.
      LinearLayout relativeLayout = (LinearLayout) rootView;

      id = R.id.sv_privacy;
      NestedScrollView svPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (svPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_dialog_privacy_content;
      AppCompatTextView tvDialogPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPrivacyContent == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_title;
      TextView tvPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_service_agreement;
      TextView tvUserServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserServiceAgreement == null) {
        break missingId;
      }

      // By here nine lookups have succeeded, and relativeLayout is the root itself, so it needs no
      // check.
      return new CustomAlertDialogPrivacyBtnBinding((LinearLayout) rootView, btnCancel, btnWrite,
          cbAgreement, llPrivacyCb, relativeLayout, svPrivacy, tvDialogPrivacyContent, tvPrivacy,
          tvPrivacyTitle, tvUserServiceAgreement);
    }
    // Reached only through break; the resource name identifies the missing element, for example
    // one ending in id/tv_user_service_agreement if that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
