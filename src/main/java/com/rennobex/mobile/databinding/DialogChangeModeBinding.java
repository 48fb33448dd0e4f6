/*
 * Holds the dialog_change_mode layout's RecyclerView and cancel text view under its
 * LinearLayoutCompat root. inflate hands the built tree to bind, which finds rv_change_mode and
 * then tv_change_cancel and returns the holder, or throws a NullPointerException naming the first
 * ID not found.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class DialogChangeModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvChangeMode;

  @NonNull
  public final AppCompatTextView tvChangeCancel;

  private DialogChangeModeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvChangeMode, @NonNull AppCompatTextView tvChangeCancel) {
    this.rootView = rootView;
    this.rvChangeMode = rvChangeMode;
    this.tvChangeCancel = tvChangeCancel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeModeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout root as the returned view; attaching by hand below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_change_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeModeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.rv_change_mode;
      // A null result from this descendant search is the only way out of the block besides the
      // final return.
      RecyclerView rvChangeMode = ViewBindings.findChildViewById(rootView, id);
      if (rvChangeMode == null) {
        break missingId;
      }

      id = R.id.tv_change_cancel;
      AppCompatTextView tvChangeCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCancel == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type throws
      // ClassCastException here.
      return new DialogChangeModeBinding((LinearLayoutCompat) rootView, rvChangeMode, tvChangeCancel);
    }
    // If the list is present but the cancel text is not, id is R.id.tv_change_cancel and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
