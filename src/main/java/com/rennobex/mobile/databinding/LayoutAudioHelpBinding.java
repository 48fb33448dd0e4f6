/*
 * Binds the layout_audio_help layout, whose LinearLayoutCompat root is exposed both as the root
 * and as llHelpAudio, and which holds two text views found by id. Both inflate methods pass the
 * inflated root to bind. bind throws a NullPointerException naming the first missing view, so a
 * returned binding has all fields set.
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

public final class LayoutAudioHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView androidxAppcompatWidgetAppCompatTextView5;

  /**
   * Holds the same object as rootView, because bind takes it from the root rather than by lookup.
   */
  @NonNull
  public final LinearLayoutCompat llHelpAudio;

  @NonNull
  public final AppCompatTextView tvAudioSpan;

  private LayoutAudioHelpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView androidxAppcompatWidgetAppCompatTextView5,
      @NonNull LinearLayoutCompat llHelpAudio, @NonNull AppCompatTextView tvAudioSpan) {
    this.rootView = rootView;
    this.androidxAppcompatWidgetAppCompatTextView5 = androidxAppcompatWidgetAppCompatTextView5;
    this.llHelpAudio = llHelpAudio;
    this.tvAudioSpan = tvAudioSpan;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_audio_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs before the root is cast, so a missing view is reported even when the root
      // has the wrong type.
      id = R.id.androidx_appcompat_widget_AppCompatTextView5;
      AppCompatTextView androidxAppcompatWidgetAppCompatTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (androidxAppcompatWidgetAppCompatTextView5 == null) {
        break missingId;
      }

      // The cast comes after the first lookup; a root that is not a LinearLayoutCompat throws a
      // ClassCastException here once that view has been found.
      LinearLayoutCompat llHelpAudio = (LinearLayoutCompat) rootView;

      // If this lookup returns null, id still holds tvAudioSpan, and the message ends in
      // id/tvAudioSpan.
      id = R.id.tvAudioSpan;
      AppCompatTextView tvAudioSpan = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioSpan == null) {
        break missingId;
      }

      // rootView fills both the private root and the llHelpAudio field.
      return new LayoutAudioHelpBinding((LinearLayoutCompat) rootView,
          androidxAppcompatWidgetAppCompatTextView5, llHelpAudio, tvAudioSpan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
