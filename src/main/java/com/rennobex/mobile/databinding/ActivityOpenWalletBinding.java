/*
 * Binds nine views of R.layout.activity_open_wallet to public final fields over a
 * LinearLayoutCompat root: a Toolbar, three AppCompatEditText inputs, an AppCompatImageView and
 * four AppCompatTextViews. Both inflate methods end in bind, which looks the ids up in a fixed
 * order. It throws a NullPointerException carrying the first missing id's name, so the private
 * constructor only ever receives non-null views.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ActivityOpenWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Toolbar actionToolbar;

  /**
   * Looked up from rootView like the others rather than from actionToolbar, so it is found
   * wherever it sits under the root.
   */
  @NonNull
  public final AppCompatTextView actionToolbarTitle;

  @NonNull
  public final AppCompatTextView btnOpenSubmit;

  @NonNull
  public final AppCompatEditText etWalletCertificateNo;

  @NonNull
  public final AppCompatEditText etWalletMobile;

  @NonNull
  public final AppCompatEditText etWalletUserName;

  @NonNull
  public final AppCompatImageView ivWalletReaded;

  @NonNull
  public final AppCompatTextView tvWalletCertificateType;

  @NonNull
  public final AppCompatTextView tvWalletReaded;

  /**
   * Private; bind is the only caller and passes the views in field order after checking each for
   * null.
   */
  private ActivityOpenWalletBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Toolbar actionToolbar, @NonNull AppCompatTextView actionToolbarTitle,
      @NonNull AppCompatTextView btnOpenSubmit, @NonNull AppCompatEditText etWalletCertificateNo,
      @NonNull AppCompatEditText etWalletMobile, @NonNull AppCompatEditText etWalletUserName,
      @NonNull AppCompatImageView ivWalletReaded,
      @NonNull AppCompatTextView tvWalletCertificateType,
      @NonNull AppCompatTextView tvWalletReaded) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.actionToolbarTitle = actionToolbarTitle;
    this.btnOpenSubmit = btnOpenSubmit;
    this.etWalletCertificateNo = etWalletCertificateNo;
    this.etWalletMobile = etWalletMobile;
    this.etWalletUserName = etWalletUserName;
    this.ivWalletReaded = ivWalletReaded;
    this.tvWalletCertificateType = tvWalletCertificateType;
    this.tvWalletReaded = tvWalletReaded;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), giving a root with no parent and no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than parent; that
    // root is what bind searches and casts.
    View root = inflater.inflate(R.layout.activity_open_wallet, parent, false);
    // With attachToParent true, parent has to be non-null because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenWalletBinding bind(@NonNull View rootView) {
    // Tracks the id being tried; when a break leaves the block it still holds the one not found,
    // e.g. et_wallet_mobile if the first four lookups succeeded.
    int id;
    missingId: {
      id = R.id.action_toolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.action_toolbar_title;
      AppCompatTextView actionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarTitle == null) {
        break missingId;
      }

      id = R.id.btn_open_submit;
      AppCompatTextView btnOpenSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSubmit == null) {
        break missingId;
      }

      id = R.id.et_wallet_certificate_no;
      AppCompatEditText etWalletCertificateNo = ViewBindings.findChildViewById(rootView, id);
      if (etWalletCertificateNo == null) {
        break missingId;
      }

      id = R.id.et_wallet_mobile;
      AppCompatEditText etWalletMobile = ViewBindings.findChildViewById(rootView, id);
      if (etWalletMobile == null) {
        break missingId;
      }

      id = R.id.et_wallet_user_name;
      AppCompatEditText etWalletUserName = ViewBindings.findChildViewById(rootView, id);
      if (etWalletUserName == null) {
        break missingId;
      }

      id = R.id.iv_wallet_readed;
      AppCompatImageView ivWalletReaded = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletReaded == null) {
        break missingId;
      }

      id = R.id.tv_wallet_certificate_type;
      // A view with this id of another class fails here with ClassCastException, since the generic
      // result is cast to the declared type.
      AppCompatTextView tvWalletCertificateType = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletCertificateType == null) {
        break missingId;
      }

      id = R.id.tv_wallet_readed;
      AppCompatTextView tvWalletReaded = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletReaded == null) {
        break missingId;
      }

      // Built only after all nine lookups passed; a root that is not a LinearLayoutCompat throws
      // ClassCastException at this cast.
      return new ActivityOpenWalletBinding((LinearLayoutCompat) rootView, actionToolbar,
          actionToolbarTitle, btnOpenSubmit, etWalletCertificateNo, etWalletMobile, etWalletUserName,
          ivWalletReaded, tvWalletCertificateType, tvWalletReaded);
    }
    // Converts the id to its name, e.g. com.rennobex.mobile:id/et_wallet_mobile, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither bind nor inflate declares it; whoever inflates this layout meets it at
    // run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
