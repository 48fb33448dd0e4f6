/*
 * Binds the dialog_acount_list layout, whose LinearLayoutCompat root holds a RecyclerView, and
 * exposes both as fields. With only one required child, bind checks it directly and throws a
 * NullPointerException naming rv_account when it is absent, without a labeled block.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class DialogAcountListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * llAccount and rootView are the same object.
   */
  @NonNull
  public final LinearLayoutCompat llAccount;

  @NonNull
  public final RecyclerView rvAccount;

  private DialogAcountListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llAccount, @NonNull RecyclerView rvAccount) {
    this.rootView = rootView;
    this.llAccount = llAccount;
    this.rvAccount = rvAccount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAcountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAcountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by hand so this call returns the layout root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_acount_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAcountListBinding bind(@NonNull View rootView) {
    // The root cast comes first, so a root of the wrong type throws ClassCastException before the
    // RecyclerView is searched.
    LinearLayoutCompat llAccount = (LinearLayoutCompat) rootView;

    RecyclerView rvAccount = ViewBindings.findChildViewById(rootView, R.id.rv_account);
    if (rvAccount == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.rv_account)));
    }

    return new DialogAcountListBinding((LinearLayoutCompat) rootView, llAccount, rvAccount);
  }
}
