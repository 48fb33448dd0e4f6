/*
 * Binds the NFC help layout, whose root LinearLayoutCompat doubles as llHelpNfc and holds one
 * required text view, tvNfcSpan; inflate builds the tree from layout_nfc_help and bind wraps it.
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

public final class LayoutNfcHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llHelpNfc;

  @NonNull
  public final AppCompatTextView tvNfcSpan;

  private LayoutNfcHelpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llHelpNfc, @NonNull AppCompatTextView tvNfcSpan) {
    this.rootView = rootView;
    this.llHelpNfc = llHelpNfc;
    this.tvNfcSpan = tvNfcSpan;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNfcHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNfcHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_nfc_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNfcHelpBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the code after the labeled block can name it; here tvNfcSpan
    // is the only lookup that can break out.
    int id;
    missingId: {
      // llHelpNfc is the root view itself, so it and getRoot() are the same object. A root that is
      // not a LinearLayoutCompat fails this cast before the child lookup runs.
      LinearLayoutCompat llHelpNfc = (LinearLayoutCompat) rootView;
      id = R.id.tvNfcSpan;
      AppCompatTextView tvNfcSpan = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcSpan == null) {
        break missingId;
      }
      return new LayoutNfcHelpBinding((LinearLayoutCompat) rootView, llHelpNfc, tvNfcSpan);
    }
    // Reached only after a break. The exception message carries the resolved resource name of
    // tvNfcSpan rather than its raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
