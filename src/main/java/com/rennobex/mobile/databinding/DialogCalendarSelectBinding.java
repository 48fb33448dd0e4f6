/*
 * Binds the dialog_calendar_select layout, pairing a MyCalendarListView from an external calendar
 * library with a close image inside a LinearLayoutCompat root. bind looks up the calendar list and
 * then the close image, and casts the root only after both succeed; the first missing child is
 * reported by resource name in a NullPointerException.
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
import com.alrilin.fire.calendar.widget.MyCalendarListView;

public final class DialogCalendarSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MyCalendarListView calendarList;

  @NonNull
  public final AppCompatImageView ivDialogCloseCalendar;

  /**
   * llParent and rootView are the same object.
   */
  @NonNull
  public final LinearLayoutCompat llParent;

  private DialogCalendarSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MyCalendarListView calendarList, @NonNull AppCompatImageView ivDialogCloseCalendar,
      @NonNull LinearLayoutCompat llParent) {
    this.rootView = rootView;
    this.calendarList = calendarList;
    this.ivDialogCloseCalendar = ivDialogCloseCalendar;
    this.llParent = llParent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes this call return the layout root; the parent, when attaching, is added to by
    // hand and must be non-null.
    View root = inflater.inflate(R.layout.dialog_calendar_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.calendarList;
      // A view under this ID that is not a MyCalendarListView throws ClassCastException at this
      // assignment.
      MyCalendarListView calendarList = ViewBindings.findChildViewById(rootView, id);
      if (calendarList == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close_calendar;
      AppCompatImageView ivDialogCloseCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogCloseCalendar == null) {
        break missingId;
      }

      // Reached only when both children exist, so a wrong root type throws ClassCastException here
      // instead of the missing-ID error.
      LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

      return new DialogCalendarSelectBinding((LinearLayoutCompat) rootView, calendarList,
          ivDialogCloseCalendar, llParent);
    }
    // id names whichever lookup failed, e.g. R.id.iv_dialog_close_calendar when the list was found
    // but the close image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
