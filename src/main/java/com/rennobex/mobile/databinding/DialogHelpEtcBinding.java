/*
 * Gives typed access to the dialog_help_etc layout: a text view, a LinearLayoutCompat and a
 * ViewPager2, all under a LinearLayoutCompat root. Callers get an instance from inflate or bind
 * and then work through the public final fields, because the class holds no other state. bind
 * resolves the three ids in turn and throws for the first one it cannot find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.rennobex.mobile.R;

public final class DialogHelpEtcBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as AppCompatTextView, so a view with id btn_help_etc of any class that is not an
   * AppCompatTextView makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnHelpEtc;

  @NonNull
  public final LinearLayoutCompat llDotHelpEtc;

  /**
   * This class only locates the ViewPager2 and does not set its adapter.
   */
  @NonNull
  public final ViewPager2 vpHelpEtc;

  private DialogHelpEtcBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnHelpEtc, @NonNull LinearLayoutCompat llDotHelpEtc,
      @NonNull ViewPager2 vpHelpEtc) {
    this.rootView = rootView;
    this.btnHelpEtc = btnHelpEtc;
    this.llDotHelpEtc = llDotHelpEtc;
    this.vpHelpEtc = vpHelpEtc;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpEtcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpEtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_help_etc, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpEtcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in the order btn_help_etc, ll_dot_help_etc, vp_help_etc, and that order
      // decides which id is reported when several are absent.
      id = R.id.btn_help_etc;
      AppCompatTextView btnHelpEtc = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpEtc == null) {
        break missingId;
      }

      id = R.id.ll_dot_help_etc;
      LinearLayoutCompat llDotHelpEtc = ViewBindings.findChildViewById(rootView, id);
      if (llDotHelpEtc == null) {
        break missingId;
      }

      id = R.id.vp_help_etc;
      ViewPager2 vpHelpEtc = ViewBindings.findChildViewById(rootView, id);
      if (vpHelpEtc == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a root of the wrong class
      // would be.
      return new DialogHelpEtcBinding((LinearLayoutCompat) rootView, btnHelpEtc, llDotHelpEtc,
          vpHelpEtc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
