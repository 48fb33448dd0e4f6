/*
 * Binds the shared base activity layout, whose root holds a toolbar, a right-hand area with an
 * image and a text, a title and a FrameLayout. Callers reach the children through final public
 * fields after inflate or bind. bind checks all six IDs in order before building the object. The
 * first missing one stops the walk and is named in a NullPointerException, so a layout lacking any
 * of these views cannot be bound at all.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

/**
 * Every field is non-null once constructed, because bind returns only after each lookup has
 * succeeded.
 */
public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final RelativeLayout actionToolbarRight;

  @NonNull
  public final AppCompatImageView actionToolbarRightImage;

  @NonNull
  public final AppCompatTextView actionToolbarRightText;

  @NonNull
  public final AppCompatTextView actionToolbarTitle;

  @NonNull
  public final FrameLayout frameLayout;

  private ActivityBaseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Toolbar actionToolbar, @NonNull RelativeLayout actionToolbarRight,
      @NonNull AppCompatImageView actionToolbarRightImage,
      @NonNull AppCompatTextView actionToolbarRightText,
      @NonNull AppCompatTextView actionToolbarTitle, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.actionToolbarRight = actionToolbarRight;
    this.actionToolbarRightImage = actionToolbarRightImage;
    this.actionToolbarRightText = actionToolbarRightText;
    this.actionToolbarTitle = actionToolbarTitle;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the caller decides where the returned root
   * goes.
   */
  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. Attachment happens on the following lines, so
    // LayoutInflater and addView never both add the same view.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The walk order decides which ID is reported. If both action_toolbar_right_image and
    // frame_layout are missing, id holds action_toolbar_right_image when the break fires, and
    // frame_layout is never looked up.
    missingId: {
      id = R.id.action_toolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.action_toolbar_right;
      RelativeLayout actionToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarRight == null) {
        break missingId;
      }

      // Each lookup is typed by the variable it is assigned to, so a view with this ID of an
      // unexpected class fails with ClassCastException rather than the missing-view message.
      id = R.id.action_toolbar_right_image;
      AppCompatImageView actionToolbarRightImage = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarRightImage == null) {
        break missingId;
      }

      id = R.id.action_toolbar_right_text;
      AppCompatTextView actionToolbarRightText = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarRightText == null) {
        break missingId;
      }

      id = R.id.action_toolbar_title;
      AppCompatTextView actionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarTitle == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root cast needs a LinearLayoutCompat at the top of the layout, and it runs only after
      // all six children are found.
      return new ActivityBaseBinding((LinearLayoutCompat) rootView, actionToolbar,
          actionToolbarRight, actionToolbarRightImage, actionToolbarRightText, actionToolbarTitle,
          frameLayout);
    }
    // Reached only through a break, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
