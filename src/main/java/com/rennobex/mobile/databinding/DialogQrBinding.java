/*
 * Binds the dialog_qr layout: a LinearLayoutCompat root with one image view and four text views.
 * inflate creates the tree, and bind finds each child by id in field order. bind returns the
 * binding only when all five exist and otherwise throws with the first missing id's name.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class DialogQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivDialogQr;

  /**
   * Typed AppCompatTextView, so text-view methods apply to it and image-view ones do not.
   */
  @NonNull
  public final AppCompatTextView ivDialogQrCancel;

  @NonNull
  public final AppCompatTextView tvDialogQrBalance;

  @NonNull
  public final AppCompatTextView tvDialogQrRefresh;

  @NonNull
  public final AppCompatTextView tvDialogQrTitle;

  /**
   * Only bind calls this, after each view has been found.
   */
  private DialogQrBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivDialogQr, @NonNull AppCompatTextView ivDialogQrCancel,
      @NonNull AppCompatTextView tvDialogQrBalance, @NonNull AppCompatTextView tvDialogQrRefresh,
      @NonNull AppCompatTextView tvDialogQrTitle) {
    this.rootView = rootView;
    this.ivDialogQr = ivDialogQr;
    this.ivDialogQrCancel = ivDialogQrCancel;
    this.tvDialogQrBalance = tvDialogQrBalance;
    this.tvDialogQrRefresh = tvDialogQrRefresh;
    this.tvDialogQrTitle = tvDialogQrTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets attachToRoot false so it returns the layout root. The parent only informs
    // layout params, and addView attaches the root next, which fails when attachToParent is true
    // with a null parent.
    View root = inflater.inflate(R.layout.dialog_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is written before its search, so on a break id names the missing view. For example,
    // if only tv_dialog_qr_refresh is absent, the image, cancel and balance views have been found
    // and the message cites tv_dialog_qr_refresh.
    missingId: {
      id = R.id.iv_dialog_qr;
      AppCompatImageView ivDialogQr = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogQr == null) {
        break missingId;
      }

      id = R.id.iv_dialog_qr_cancel;
      AppCompatTextView ivDialogQrCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogQrCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_qr_balance;
      AppCompatTextView tvDialogQrBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogQrBalance == null) {
        break missingId;
      }

      id = R.id.tv_dialog_qr_refresh;
      AppCompatTextView tvDialogQrRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogQrRefresh == null) {
        break missingId;
      }

      id = R.id.tv_dialog_qr_title;
      AppCompatTextView tvDialogQrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogQrTitle == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a LinearLayoutCompat fails with
      // ClassCastException after every lookup has succeeded.
      return new DialogQrBinding((LinearLayoutCompat) rootView, ivDialogQr, ivDialogQrCancel,
          tvDialogQrBalance, tvDialogQrRefresh, tvDialogQrTitle);
    }
    // Resolves that id to its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
