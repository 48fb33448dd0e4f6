/*
 * Binds the activity_ocr_camera layout: a photograph image button, a CameraView and a ScanRectView
 * found by id below the root, plus avcRlGroup, which is the root LinearLayoutCompat itself.
 * inflate builds the tree and hands it to bind. bind throws naming the first absent view, or
 * otherwise fills the private constructor.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.CameraView;
import com.rennobex.mobile.widget.ScanRectView;

public final class ActivityOcrCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton avcIbPhotograph;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayoutCompat avcRlGroup;

  @NonNull
  public final CameraView avcViewCamera;

  @NonNull
  public final ScanRectView avcViewScan;

  private ActivityOcrCameraBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton avcIbPhotograph, @NonNull LinearLayoutCompat avcRlGroup,
      @NonNull CameraView avcViewCamera, @NonNull ScanRectView avcViewScan) {
    this.rootView = rootView;
    this.avcIbPhotograph = avcIbPhotograph;
    this.avcRlGroup = avcRlGroup;
    this.avcViewCamera = avcViewCamera;
    this.avcViewScan = avcViewScan;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcrCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and addView below does the attaching, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ocr_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avc_ib_photograph;
      AppCompatImageButton avcIbPhotograph = ViewBindings.findChildViewById(rootView, id);
      if (avcIbPhotograph == null) {
        break missingId;
      }

      // The group is the root view itself, so it is taken by cast instead of a lookup. id is not
      // updated because nothing on this line can report a missing view, and a
      // non-LinearLayoutCompat root throws ClassCastException here.
      LinearLayoutCompat avcRlGroup = (LinearLayoutCompat) rootView;

      id = R.id.avc_view_camera;
      CameraView avcViewCamera = ViewBindings.findChildViewById(rootView, id);
      if (avcViewCamera == null) {
        break missingId;
      }

      id = R.id.avc_view_scan;
      ScanRectView avcViewScan = ViewBindings.findChildViewById(rootView, id);
      if (avcViewScan == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as avcRlGroup, so both fields hold the same
      // view.
      return new ActivityOcrCameraBinding((LinearLayoutCompat) rootView, avcIbPhotograph,
          avcRlGroup, avcViewCamera, avcViewScan);
    }
    // Example: if the button and camera view are found but avc_view_scan is not, id is
    // R.id.avc_view_scan and the message ends with a name of the form package:id/avc_view_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
