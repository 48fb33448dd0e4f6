/*
 * Wraps one inflated item_account_login row: a LinearLayoutCompat root holding an account text
 * view and a delete-account image view. inflate produces the row and bind resolves the two
 * children by ID. A missing child makes bind throw instead of returning a partly filled holder.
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

public final class ItemAccountLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivItemDeleteAccount;

  @NonNull
  public final AppCompatTextView tvItemAccount;

  /**
   * Private, so every instance comes from bind with both children already verified to exist.
   */
  private ItemAccountLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivItemDeleteAccount, @NonNull AppCompatTextView tvItemAccount) {
    this.rootView = rootView;
    this.ivItemDeleteAccount = ivItemDeleteAccount;
    this.tvItemAccount = tvItemAccount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the row itself. The optional addView then
    // places it in parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.item_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountLoginBinding bind(@NonNull View rootView) {
    int id;
    // The image view is looked up before the text view. If both were missing, the exception would
    // name iv_item_delete_account, because id keeps the ID of the failed lookup.
    missingId: {
      id = R.id.iv_item_delete_account;
      AppCompatImageView ivItemDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tv_item_account;
      AppCompatTextView tvItemAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAccount == null) {
        break missingId;
      }

      return new ItemAccountLoginBinding((LinearLayoutCompat) rootView, ivItemDeleteAccount,
          tvItemAccount);
    }
    // Converts the failing numeric ID into its resource name so the exception message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
