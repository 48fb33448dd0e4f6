/*
 * Wraps a help layout whose root is a LinearLayoutCompat and which must contain an
 * AppCompatTextView with id tvBleSpan. Both inflate methods end in bind, and bind can also take a
 * root already inflated from the same layout. bind casts the root, looks up the text view, and
 * throws a NullPointerException naming the id when the lookup fails.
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

public final class LayoutBleHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Not a separate child: bind fills it by casting the root, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayoutCompat llHelpBle;

  @NonNull
  public final AppCompatTextView tvBleSpan;

  private LayoutBleHelpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llHelpBle, @NonNull AppCompatTextView tvBleSpan) {
    this.rootView = rootView;
    this.llHelpBle = llHelpBle;
    this.tvBleSpan = tvBleSpan;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBleHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBleHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout parameters without adding the
    // view. The addView below then attaches it only on request, and a true flag with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.layout_ble_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBleHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayoutCompat llHelpBle = (LinearLayoutCompat) rootView;

    int id;
    missingId: {
      AppCompatTextView tvBleSpan = ViewBindings.findChildViewById(rootView, R.id.tvBleSpan);
      if (tvBleSpan == null) {
        id = R.id.tvBleSpan;
        break missingId;
      }

      return new LayoutBleHelpBinding((LinearLayoutCompat) rootView, llHelpBle, tvBleSpan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
