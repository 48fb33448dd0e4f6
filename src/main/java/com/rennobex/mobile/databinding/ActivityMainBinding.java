/*
 * Binds the views of the activity_main layout: a RelativeLayout root, a FrameLayout, a RadioGroup
 * and four AppCompatRadioButton children, each exposed as a final field. The inflate overloads
 * build the view tree and call bind, which checks each child id in turn and only then builds the
 * object, so no field is left null. The container field and getRoot refer to the same view, the
 * root itself.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout navHostFragmentActivityMain;

  @NonNull
  public final RadioGroup navView;

  @NonNull
  public final AppCompatRadioButton rbHome;

  @NonNull
  public final AppCompatRadioButton rbMine;

  @NonNull
  public final AppCompatRadioButton rbOwner;

  @NonNull
  public final AppCompatRadioButton rbVip;

  /**
   * Bind passes the same object as rootView and container, so changes made through either affect
   * the one root layout.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull FrameLayout navHostFragmentActivityMain, @NonNull RadioGroup navView,
      @NonNull AppCompatRadioButton rbHome, @NonNull AppCompatRadioButton rbMine,
      @NonNull AppCompatRadioButton rbOwner, @NonNull AppCompatRadioButton rbVip) {
    this.rootView = rootView;
    this.container = container;
    this.navHostFragmentActivityMain = navHostFragmentActivityMain;
    this.navView = navView;
    this.rbHome = rbHome;
    this.rbMine = rbMine;
    this.rbOwner = rbOwner;
    this.rbVip = rbVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a null parent with attachToParent false works;
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // container is the root itself, not a looked-up child, so this cast runs first and a root of
      // another type throws ClassCastException before any id is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      // From here each lookup sets id first, so a break carries the id of the view not found. With
      // nav_view missing, the message names nav_view even if radio buttons after it are missing
      // too.
      id = R.id.nav_host_fragment_activity_main;
      FrameLayout navHostFragmentActivityMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentActivityMain == null) {
        break missingId;
      }

      id = R.id.nav_view;
      RadioGroup navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rb_home;
      AppCompatRadioButton rbHome = ViewBindings.findChildViewById(rootView, id);
      if (rbHome == null) {
        break missingId;
      }

      id = R.id.rb_mine;
      AppCompatRadioButton rbMine = ViewBindings.findChildViewById(rootView, id);
      if (rbMine == null) {
        break missingId;
      }

      id = R.id.rb_owner;
      AppCompatRadioButton rbOwner = ViewBindings.findChildViewById(rootView, id);
      if (rbOwner == null) {
        break missingId;
      }

      id = R.id.rb_vip;
      AppCompatRadioButton rbVip = ViewBindings.findChildViewById(rootView, id);
      if (rbVip == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, container,
          navHostFragmentActivityMain, navView, rbHome, rbMine, rbOwner, rbVip);
    }
    // Only reached through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
