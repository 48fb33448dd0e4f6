/*
 * Binds the item_message_confirm layout, a title and a content text view under a
 * LinearLayoutCompat root, to final fields. inflate builds the view tree and delegates to bind.
 * bind checks the content view first, then the title, and throws if either is absent.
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

public final class ItemMessageConfirmBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is held as LinearLayoutCompat because bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvConfirmContent;

  @NonNull
  public final AppCompatTextView tvConfirmTitle;

  private ItemMessageConfirmBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvConfirmContent, @NonNull AppCompatTextView tvConfirmTitle) {
    this.rootView = rootView;
    this.tvConfirmContent = tvConfirmContent;
    this.tvConfirmTitle = tvConfirmTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from. The root
    // element's layout_ attributes are therefore dropped, and the container the view is later
    // added to supplies the params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_confirm_content;
      AppCompatTextView tvConfirmContent = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmContent == null) {
        break missingId;
      }

      id = R.id.tv_confirm_title;
      AppCompatTextView tvConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmTitle == null) {
        break missingId;
      }

      // If the root is not a LinearLayoutCompat, this cast throws ClassCastException, even though
      // both lookups have already succeeded.
      return new ItemMessageConfirmBinding((LinearLayoutCompat) rootView, tvConfirmContent,
          tvConfirmTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
