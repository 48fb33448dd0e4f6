/*
 * Binds the dialog_complaint layout, whose root is a LinearLayoutCompat, to its three children:
 * two text views and a close image. inflate builds the tree from the resource and passes the root
 * to bind. bind resolves each ID in turn and stops and throws at the first one it cannot find;
 * otherwise it builds an instance with every field set.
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

public final class DialogComplaintBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnComplaint;

  @NonNull
  public final AppCompatTextView btnHistory;

  @NonNull
  public final AppCompatImageView ivCloseComplaint;

  private DialogComplaintBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnComplaint, @NonNull AppCompatTextView btnHistory,
      @NonNull AppCompatImageView ivCloseComplaint) {
    this.rootView = rootView;
    this.btnComplaint = btnComplaint;
    this.btnHistory = btnHistory;
    this.ivCloseComplaint = ivCloseComplaint;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root; with true, inflate
    // would return parent, and bind would look for the IDs under it.
    View root = inflater.inflate(R.layout.dialog_complaint, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so parent has already supplied the layout params
      // used for the root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComplaintBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_complaint;
      AppCompatTextView btnComplaint = ViewBindings.findChildViewById(rootView, id);
      if (btnComplaint == null) {
        break missingId;
      }

      id = R.id.btn_history;
      AppCompatTextView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.iv_close_complaint;
      AppCompatImageView ivCloseComplaint = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseComplaint == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is the layout's LinearLayoutCompat root; a view
      // of any other type throws ClassCastException here.
      return new DialogComplaintBinding((LinearLayoutCompat) rootView, btnComplaint, btnHistory,
          ivCloseComplaint);
    }
    // id holds the ID that failed; if btn_history is missing, for example, its resource name is
    // the one in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
