/*
 * Wraps the custom_alert_dialog_volvo layout so callers reach its cancel button, alarm image and
 * two text views as typed fields instead of repeated lookups. Both inflate overloads end in bind,
 * which finds each required child by ID, casts the root to LinearLayout and builds a holder whose
 * fields never change. A missing child stops bind with a NullPointerException naming the resource.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class CustomAlertDialogVolvoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivAlarm;

  /**
   * Refers to the same object as rootView, because bind assigns the one cast root to both.
   */
  @NonNull
  public final LinearLayout relativeLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private CustomAlertDialogVolvoBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageView ivAlarm, @NonNull LinearLayout relativeLayout,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivAlarm = ivAlarm;
    this.relativeLayout = relativeLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAlertDialogVolvoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no parent-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAlertDialogVolvoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so this call returns the layout's own root rather than
    // the parent, while the parent still supplies layout params. attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.custom_alert_dialog_volvo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAlertDialogVolvoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_alarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      // The cast runs only after the first two children were found, so a root of another type
      // throws ClassCastException here rather than the missing-view error.
      LinearLayout relativeLayout = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CustomAlertDialogVolvoBinding((LinearLayout) rootView, btnCancel, ivAlarm,
          relativeLayout, tvContent, tvTitle);
    }
    // For example, if the button is found but the image is not, id still holds R.id.iv_alarm and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
