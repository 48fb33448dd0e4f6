/*
 * Holds the inflated SMS code layout with typed references to four AppCompat child views: a submit
 * button, a code input and two text views. bind resolves them by id in a fixed order, then either
 * returns an immutable instance or throws a NullPointerException naming the first missing id.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class TjActivityVerifySmsCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatEditText editCode;

  @NonNull
  public final AppCompatTextView textPhone;

  @NonNull
  public final AppCompatTextView textStatus;

  private TjActivityVerifySmsCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatEditText editCode,
      @NonNull AppCompatTextView textPhone, @NonNull AppCompatTextView textStatus) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editCode = editCode;
    this.textPhone = textPhone;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TjActivityVerifySmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating unattached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TjActivityVerifySmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attaching is done separately, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.tj_activity_verify_sms_code, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjActivityVerifySmsCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run btn_submit, edit_code, text_phone, text_status. id is set before each one, so
      // the exception reports whichever check failed first.
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edit_code;
      // findChildViewById returns the declared type through an unchecked cast, so a view with this
      // id of another type throws ClassCastException on this assignment.
      AppCompatEditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.text_phone;
      AppCompatTextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_status;
      AppCompatTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a missing child is
      // reported before a wrong root type.
      return new TjActivityVerifySmsCodeBinding((LinearLayout) rootView, btnSubmit, editCode,
          textPhone, textStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
