/*
 * Inflates the activity_splash layout and binds a frame container, an image view and a countdown
 * text view, each looked up by id under the RelativeLayout root. The root itself is exposed twice,
 * through getRoot and the rlSplashContainer field. Every inflate path ends in bind, which either
 * returns a full binding or throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flSplashContainer;

  @NonNull
  public final AppCompatImageView ivSplashAdvert;

  @NonNull
  public final RelativeLayout rlSplashContainer;

  @NonNull
  public final AppCompatTextView tvSplashCountdown;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flSplashContainer, @NonNull AppCompatImageView ivSplashAdvert,
      @NonNull RelativeLayout rlSplashContainer, @NonNull AppCompatTextView tvSplashCountdown) {
    this.rootView = rootView;
    this.flSplashContainer = flSplashContainer;
    this.ivSplashAdvert = ivSplashAdvert;
    this.rlSplashContainer = rlSplashContainer;
    this.tvSplashCountdown = tvSplashCountdown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_splash_container;
      FrameLayout flSplashContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSplashContainer == null) {
        break missingId;
      }

      id = R.id.iv_splash_advert;
      AppCompatImageView ivSplashAdvert = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashAdvert == null) {
        break missingId;
      }

      // rlSplashContainer is the root view itself, cast rather than looked up. findChildViewById
      // searches only below the root and would never match it. As a result, getRoot() and
      // rlSplashContainer return the same object.
      RelativeLayout rlSplashContainer = (RelativeLayout) rootView;

      id = R.id.tv_splash_countdown;
      AppCompatTextView tvSplashCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashCountdown == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, flSplashContainer, ivSplashAdvert,
          rlSplashContainer, tvSplashCountdown);
    }
    // The root cast above does not change id, so a failure still reports one of the three child
    // lookups. If tv_splash_countdown is missing, the message ends in ":id/tv_splash_countdown".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
