/*
 * Binds dialog_invoice: a LinearLayoutCompat root that also serves as llDialogInvoice, a
 * RecyclerView and three text views. Both inflate paths end in bind, and bind casts the root once
 * for llDialogInvoice and again for rootView. Each of the four children is then required in a
 * fixed order, and the first absent one is reported by name in a NullPointerException.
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

public final class DialogInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same view object as rootView, so a change made through either field shows up on both.
   */
  @NonNull
  public final LinearLayoutCompat llDialogInvoice;

  /**
   * Only located here, because this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvInvoice;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvEditInvoice;

  private DialogInvoiceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llDialogInvoice, @NonNull RecyclerView rvInvoice,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvEditInvoice) {
    this.rootView = rootView;
    this.llDialogInvoice = llDialogInvoice;
    this.rvInvoice = rvInvoice;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvEditInvoice = tvEditInvoice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, equivalent to passing null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads go through here, so they share bind's checks.
    return bind(root);
  }

  @NonNull
  public static DialogInvoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Taken by casting rootView, because the root itself, not one of its children, is this view.
      // A root that is not a LinearLayoutCompat throws ClassCastException here, before any id is
      // set.
      LinearLayoutCompat llDialogInvoice = (LinearLayoutCompat) rootView;

      // id is assigned before each lookup so that, after a break, it names the missing view.
      id = R.id.rv_invoice;
      RecyclerView rvInvoice = ViewBindings.findChildViewById(rootView, id);
      if (rvInvoice == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_edit_invoice;
      AppCompatTextView tvEditInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvEditInvoice == null) {
        break missingId;
      }

      return new DialogInvoiceBinding((LinearLayoutCompat) rootView, llDialogInvoice, rvInvoice,
          tvCancel, tvConfirm, tvEditInvoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only tv_edit_invoice is absent, the three earlier lookups succeed and this
    // message names tv_edit_invoice.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
