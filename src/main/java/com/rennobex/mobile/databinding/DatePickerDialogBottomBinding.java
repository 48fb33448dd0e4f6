/*
 * Holds typed references into the date_picker_dialog_bottom layout: a DatePicker plus cancel and
 * confirm text views under a LinearLayoutCompat root. inflate builds the view tree and passes it
 * to bind, which looks up each child by ID in a fixed order and stops at the first absent one with
 * a NullPointerException naming it.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class DatePickerDialogBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final DatePicker datePicker;

  /**
   * Same object as rootView; bind casts the root once for each.
   */
  @NonNull
  public final LinearLayoutCompat llDatePickerDialogBottom;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  private DatePickerDialogBottomBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull DatePicker datePicker, @NonNull LinearLayoutCompat llDatePickerDialogBottom,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvConfirm) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.llDatePickerDialogBottom = llDatePickerDialogBottom;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerDialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerDialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root, not the parent; attaching is done by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.date_picker_dialog_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerDialogBottomBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      // This cast follows the date picker lookup, so a layout lacking that child fails with the
      // missing-ID error before a wrong root type could throw ClassCastException.
      LinearLayoutCompat llDatePickerDialogBottom = (LinearLayoutCompat) rootView;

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

      return new DatePickerDialogBottomBinding((LinearLayoutCompat) rootView, datePicker,
          llDatePickerDialogBottom, tvCancel, tvConfirm);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
