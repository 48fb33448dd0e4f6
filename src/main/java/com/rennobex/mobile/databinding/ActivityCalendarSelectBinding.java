/*
 * Binds the activity_calendar_select layout: inflate loads it and hands the root to bind. bind
 * finds the calendar list by id and uses the root itself as llParent, and it throws a
 * NullPointerException naming calendarList's id if that view is absent.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.alrilin.fire.calendar.widget.MyCalendarListView;

public final class ActivityCalendarSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MyCalendarListView calendarList;

  @NonNull
  public final LinearLayoutCompat llParent;

  private ActivityCalendarSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MyCalendarListView calendarList, @NonNull LinearLayoutCompat llParent) {
    this.rootView = rootView;
    this.calendarList = calendarList;
    this.llParent = llParent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calendar_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.calendarList;
      MyCalendarListView calendarList = ViewBindings.findChildViewById(rootView, id);
      if (calendarList == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only below the root, so the root's own id would
      // not be found, and the root is cast and stored as llParent.
      LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

      // rootView and llParent end up as the same object, so getRoot() and llParent refer to one
      // view.
      return new ActivityCalendarSelectBinding((LinearLayoutCompat) rootView, calendarList,
          llParent);
    }
    // Only calendarList's id can reach this line, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
