/*
 * Exposes the two image views of the dialog_act layout, a main image and a close image, from a
 * LinearLayoutCompat root. bind checks iv_dialog_act before iv_dialog_act_close; if both are
 * absent the error names only iv_dialog_act, because the block is left at the first failure.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class DialogActBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivDialogAct;

  @NonNull
  public final AppCompatImageView ivDialogActClose;

  private DialogActBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivDialogAct, @NonNull AppCompatImageView ivDialogActClose) {
    this.rootView = rootView;
    this.ivDialogAct = ivDialogAct;
    this.ivDialogActClose = ivDialogActClose;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root; the parent, when given, only supplies layout
    // params until addView below.
    View root = inflater.inflate(R.layout.dialog_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_dialog_act;
      AppCompatImageView ivDialogAct = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogAct == null) {
        break missingId;
      }

      id = R.id.iv_dialog_act_close;
      AppCompatImageView ivDialogActClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogActClose == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type surfaces
      // here as ClassCastException.
      return new DialogActBinding((LinearLayoutCompat) rootView, ivDialogAct, ivDialogActClose);
    }
    // id still holds the ID whose lookup returned null, e.g. R.id.iv_dialog_act_close when only
    // the close image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
