/*
 * Inflates the activity_text_html layout and binds its single child view, a project WebViewEx,
 * beneath a LinearLayoutCompat root. The inflate overloads finish in bind, which returns the
 * binding or throws naming web_view_content when that view is absent.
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
import com.rennobex.mobile.widget.WebViewEx;

public final class ActivityTextHtmlBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final WebViewEx webViewContent;

  private ActivityTextHtmlBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull WebViewEx webViewContent) {
    this.rootView = rootView;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to the
    // screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_text_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextHtmlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.web_view_content;
      WebViewEx webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ActivityTextHtmlBinding((LinearLayoutCompat) rootView, webViewContent);
    }
    // With one lookup, id can only be R.id.web_view_content here, so the message ends in
    // ":id/web_view_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
