/*
 * Binds the activity_webview layout, which holds a toolbar with its title, a WebViewEx and an
 * AbnormalView from the app's widget package. bind resolves the four ids that sit below the root
 * and takes webViewBg directly from the root, then hands every reference to the private
 * constructor. inflate builds the tree without attaching it and adds it to the parent afterwards
 * only when asked.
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

public final class ActivityWebviewBinding implements ViewBinding {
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

  /**
   * Refers to the same LinearLayoutCompat as rootView, so getRoot() and webViewBg are one object.
   */
  @NonNull
  public final LinearLayoutCompat webViewBg;

  private ActivityWebviewBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than parent is what lets bind use it as both the root and
    // webViewBg.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // abnormal_view is checked first, so if several ids are missing the error names it before
    // web_view.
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

      // Taken from rootView without a lookup, because findChildViewById searches only the root's
      // children and would not return the root itself; this step never breaks out of the block.
      LinearLayoutCompat webViewBg = (LinearLayoutCompat) rootView;

      // rootView fills two parameters, once as the root and once as webViewBg.
      return new ActivityWebviewBinding((LinearLayoutCompat) rootView, abnormalView, actionToolbar,
          actionToolbarTitle, webView, webViewBg);
    }
    // At this point id is the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
