/*
 * Binds the to-do remind layout: a CornersRelativeLayout root, also exposed as rlToDoRemindBg,
 * with a MarqueeTextView and two AppCompatTextViews found beneath it. Inflating from
 * layout_to_do_remind leads straight into bind, which resolves the three children by id and
 * returns a binding whose final fields never change. A missing child or a root of the wrong type
 * ends bind with an exception rather than a partly filled binding.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.MarqueeTextView;
import com.rennobex.mobile.widget.corners.CornersRelativeLayout;

public final class LayoutToDoRemindBinding implements ViewBinding {
  @NonNull
  private final CornersRelativeLayout rootView;

  @NonNull
  public final MarqueeTextView mtvToDoRemind;

  @NonNull
  public final CornersRelativeLayout rlToDoRemindBg;

  @NonNull
  public final AppCompatTextView tvToDo;

  @NonNull
  public final AppCompatTextView tvToDoRemind;

  private LayoutToDoRemindBinding(@NonNull CornersRelativeLayout rootView,
      @NonNull MarqueeTextView mtvToDoRemind, @NonNull CornersRelativeLayout rlToDoRemindBg,
      @NonNull AppCompatTextView tvToDo, @NonNull AppCompatTextView tvToDoRemind) {
    this.rootView = rootView;
    this.mtvToDoRemind = mtvToDoRemind;
    this.rlToDoRemindBg = rlToDoRemindBg;
    this.tvToDo = tvToDo;
    this.tvToDoRemind = tvToDoRemind;
  }

  @Override
  @NonNull
  public CornersRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToDoRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToDoRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflation, so with attachToParent true a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_to_do_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToDoRemindBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.mtv_to_do_remind;
      MarqueeTextView mtvToDoRemind = ViewBindings.findChildViewById(rootView, id);
      if (mtvToDoRemind == null) {
        break missingId;
      }

      // The root doubles as rlToDoRemindBg and is cast after the marquee lookup, so a wrong root
      // type shows up as ClassCastException only if mtv_to_do_remind was found.
      CornersRelativeLayout rlToDoRemindBg = (CornersRelativeLayout) rootView;

      id = R.id.tv_to_do;
      AppCompatTextView tvToDo = ViewBindings.findChildViewById(rootView, id);
      if (tvToDo == null) {
        break missingId;
      }

      id = R.id.tv_to_do_remind;
      AppCompatTextView tvToDoRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvToDoRemind == null) {
        break missingId;
      }

      return new LayoutToDoRemindBinding((CornersRelativeLayout) rootView, mtvToDoRemind,
          rlToDoRemindBg, tvToDo, tvToDoRemind);
    }
    // Reached only by a break. id holds the first absent view in lookup order, for example
    // tv_to_do when the marquee view exists but tv_to_do does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
