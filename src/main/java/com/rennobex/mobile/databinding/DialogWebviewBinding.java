/*
 * Binds the dialog_webview layout: a ScrollView root holding a title, close icon, three text
 * buttons, two LinearLayoutCompat containers and a WebViewEx. Inflation always goes through bind,
 * which looks up all eight children by id in declaration order and only then builds the binding. A
 * caller therefore gets either every field non-null or a NullPointerException naming the first
 * missing id.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.WebViewEx;

public final class DialogWebviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final AppCompatTextView btnNeutral;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayoutCompat layout;

  @NonNull
  public final LinearLayoutCompat rlMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WebViewEx webDialog;

  private DialogWebviewBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatTextView btnConfirm, @NonNull AppCompatTextView btnNeutral,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayoutCompat layout,
      @NonNull LinearLayoutCompat rlMessage, @NonNull AppCompatTextView tvTitle,
      @NonNull WebViewEx webDialog) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnNeutral = btnNeutral;
    this.ivClose = ivClose;
    this.layout = layout;
    this.rlMessage = rlMessage;
    this.tvTitle = tvTitle;
    this.webDialog = webDialog;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding root by hand keeps root as the layout's own top view; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Order matters only for the error: with btn_cancel present and both btn_confirm and
      // tv_title missing, id holds btn_confirm at the break, so that name alone is reported.
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_neutral;
      AppCompatTextView btnNeutral = ViewBindings.findChildViewById(rootView, id);
      if (btnNeutral == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The field named layout is a child looked up by id, not the root; the root is the
      // ScrollView kept in rootView.
      id = R.id.layout;
      LinearLayoutCompat layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.rl_message;
      LinearLayoutCompat rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The generic lookup casts to the declared type, so a view with this id of another class
      // throws ClassCastException at this assignment rather than being reported as missing.
      id = R.id.web_dialog;
      WebViewEx webDialog = ViewBindings.findChildViewById(rootView, id);
      if (webDialog == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must be a ScrollView or the cast
      // throws.
      return new DialogWebviewBinding((ScrollView) rootView, btnCancel, btnConfirm, btnNeutral,
          ivClose, layout, rlMessage, tvTitle, webDialog);
    }
    // Builds the message from the full package:type/entry name of the last id tried, which is the
    // missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
