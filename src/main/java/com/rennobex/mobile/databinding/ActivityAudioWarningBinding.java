/*
 * Binds the audio warning layout to a holder with its root and two image views. inflate inflates
 * the layout and passes its root to bind, which checks audio_card before audio_headset. A missing
 * view ends in a NullPointerException naming its ID instead of a half-filled object.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ActivityAudioWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView audioCard;

  @NonNull
  public final AppCompatImageView audioHeadset;

  private ActivityAudioWarningBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView audioCard, @NonNull AppCompatImageView audioHeadset) {
    this.rootView = rootView;
    this.audioCard = audioCard;
    this.audioHeadset = audioHeadset;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * This overload returns a detached root whose own layout parameters are not resolved against any
   * parent.
   */
  @NonNull
  public static ActivityAudioWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view only when asked keeps the parent out of the tree unless attachToParent is
    // true, and a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.activity_audio_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioWarningBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Only two checks guard the return. If both views are missing, only audio_card is reported,
    // because the first break leaves the block.
    missingId: {
      id = R.id.audio_card;
      AppCompatImageView audioCard = ViewBindings.findChildViewById(rootView, id);
      if (audioCard == null) {
        break missingId;
      }

      id = R.id.audio_headset;
      AppCompatImageView audioHeadset = ViewBindings.findChildViewById(rootView, id);
      if (audioHeadset == null) {
        break missingId;
      }

      return new ActivityAudioWarningBinding((LinearLayoutCompat) rootView, audioCard,
          audioHeadset);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and throws
    // Resources.NotFoundException if the ID is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
