/*
 * Gives typed access to the views of the fragment_webview layout. inflate loads the layout and
 * passes its root to bind, which looks up each required child by ID and builds an immutable
 * holder, or throws an exception naming the first ID it cannot find. The root is a
 * LinearLayoutCompat that is both what getRoot() returns and the webViewBg field, so those two
 * references point at one view.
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
import com.rennobex.mobile.widget.AbnormalView;
import com.rennobex.mobile.widget.WebViewEx;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AbnormalView abnormalView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final AppCompatTextView actionToolbarTitle;

  @NonNull
  public final WebViewEx webView;

  @NonNull
  public final LinearLayoutCompat webViewBg;

  /**
   * Only bind calls this, and only after every child lookup has succeeded, so none of the
   * arguments is null here.
   */
  private FragmentWebviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AbnormalView abnormalView, @NonNull Toolbar actionToolbar,
      @NonNull AppCompatTextView actionToolbarTitle, @NonNull WebViewEx webView,
      @NonNull LinearLayoutCompat webViewBg) {
    this.rootView = rootView;
    this.abnormalView = abnormalView;
    this.actionToolbar = actionToolbar;
    this.actionToolbarTitle = actionToolbarTitle;
    this.webView = webView;
    this.webViewBg = webViewBg;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached anywhere nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so that the root view itself, not the parent, is
    // what bind receives. Passing parent still lets the root's layout params suit that container.
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the ID that was not found.
    // Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.abnormal_view;
      AbnormalView abnormalView = ViewBindings.findChildViewById(rootView, id);
      if (abnormalView == null) {
        break missingId;
      }

      id = R.id.action_toolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.action_toolbar_title;
      AppCompatTextView actionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebViewEx webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // webViewBg is the root itself rather than a child lookup, so it has no missing-ID check.
      // The cast throws ClassCastException if the layout root is not a LinearLayoutCompat.
      LinearLayoutCompat webViewBg = (LinearLayoutCompat) rootView;

      return new FragmentWebviewBinding((LinearLayoutCompat) rootView, abnormalView, actionToolbar,
          actionToolbarTitle, webView, webViewBg);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
