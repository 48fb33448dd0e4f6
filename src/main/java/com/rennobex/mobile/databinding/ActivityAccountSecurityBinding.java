/*
 * Binds the account-security layout, which exposes two text views under a LinearLayoutCompat root.
 * The static inflate methods create the tree from R.layout.activity_account_security and route it
 * through bind, so every instance has both views non-null.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

/** ActivityAccountSecurityBinding.java **/
public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvSecurityCancellation;

  @NonNull
  public final AppCompatTextView tvSecurityPassword;

  private ActivityAccountSecurityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvSecurityCancellation,
      @NonNull AppCompatTextView tvSecurityPassword) {
    this.rootView = rootView;
    this.tvSecurityCancellation = tvSecurityCancellation;
    this.tvSecurityPassword = tvSecurityPassword;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on so the returned view is the layout root; it is attached
    // manually below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order, tv_security_cancellation then tv_security_password; the first null
    // breaks here, leaving id on the view that failed. For instance, if only the password view is
    // absent, the message names tv_security_password.
    missingId: {
      id = R.id.tv_security_cancellation;
      AppCompatTextView tvSecurityCancellation = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityCancellation == null) {
        break missingId;
      }

      id = R.id.tv_security_password;
      AppCompatTextView tvSecurityPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityPassword == null) {
        break missingId;
      }

      return new ActivityAccountSecurityBinding((LinearLayoutCompat) rootView,
          tvSecurityCancellation, tvSecurityPassword);
    }
    // getResourceName resolves the numeric id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
