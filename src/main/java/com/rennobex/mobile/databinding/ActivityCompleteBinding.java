/*
 * Binds the activity_complete layout: inflate loads it and passes the root to bind, which looks up
 * actionToolbar and then btnComplete by id. It throws a NullPointerException naming the first
 * missing one, so a returned binding always has both set.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ActivityCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final AppCompatTextView btnComplete;

  private ActivityCompleteBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Toolbar actionToolbar, @NonNull AppCompatTextView btnComplete) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.btnComplete = btnComplete;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static ActivityCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning this layout's root, so bind receives it rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_toolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.btn_complete;
      AppCompatTextView btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat for this cast to succeed; it is stored as-is and
      // returned by getRoot.
      return new ActivityCompleteBinding((LinearLayoutCompat) rootView, actionToolbar, btnComplete);
    }
    // id holds action_toolbar or btn_complete, whichever lookup failed first, and getResourceName
    // turns it into a full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
