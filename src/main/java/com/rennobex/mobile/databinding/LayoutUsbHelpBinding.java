/*
 * Binds the USB help layout. Its root is read as a compat linear layout that doubles as llHelpUsb,
 * and three text views are found beneath it by id. Both inflate overloads hand the inflated root
 * to bind, the only caller of the private constructor, so an instance exists only once all three
 * lookups succeeded.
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

public final class LayoutUsbHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llHelpUsb;

  @NonNull
  public final AppCompatTextView tvType;

  @NonNull
  public final AppCompatTextView tvUsb1Span;

  @NonNull
  public final AppCompatTextView tvUsb2Span;

  private LayoutUsbHelpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llHelpUsb, @NonNull AppCompatTextView tvType,
      @NonNull AppCompatTextView tvUsb1Span, @NonNull AppCompatTextView tvUsb2Span) {
    this.rootView = rootView;
    this.llHelpUsb = llHelpUsb;
    this.tvType = tvType;
    this.tvUsb1Span = tvUsb1Span;
    this.tvUsb2Span = tvUsb2Span;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUsbHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUsbHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching follows the flag, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_usb_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUsbHelpBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Taken from the root by cast before any lookup, so a wrong root type throws
      // ClassCastException instead of reaching the missing-id report.
      LinearLayoutCompat llHelpUsb = (LinearLayoutCompat) rootView;

      // Lookups run tvType, then tvUsb1Span, then tvUsb2Span. If only tvUsb2Span is absent, id
      // ends at tvUsb2Span and that name is reported.
      id = R.id.tvType;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvUsb1Span;
      AppCompatTextView tvUsb1Span = ViewBindings.findChildViewById(rootView, id);
      if (tvUsb1Span == null) {
        break missingId;
      }

      id = R.id.tvUsb2Span;
      AppCompatTextView tvUsb2Span = ViewBindings.findChildViewById(rootView, id);
      if (tvUsb2Span == null) {
        break missingId;
      }

      return new LayoutUsbHelpBinding((LinearLayoutCompat) rootView, llHelpUsb, tvType, tvUsb1Span,
          tvUsb2Span);
    }
    // getResourceName turns the int id into its package-qualified entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
