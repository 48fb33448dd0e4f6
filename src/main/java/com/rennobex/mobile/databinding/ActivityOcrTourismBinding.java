/*
 * Binds the activity_ocr_tourism layout. A toolbar, a photograph image button, a CameraView, a
 * ScanRectTourismView and an album text view are found by id below the root. avcRlGroup is the
 * root LinearLayoutCompat itself. inflate builds the tree and passes it to bind, which throws
 * naming the first absent view or else fills the private constructor, so every field is non-null
 * once an instance exists.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.CameraView;
import com.rennobex.mobile.widget.ScanRectTourismView;

public final class ActivityOcrTourismBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Toolbar actionBarTourism;

  @NonNull
  public final AppCompatImageButton avcIbPhotograph;

  /**
   * Same object as rootView; bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayoutCompat avcRlGroup;

  @NonNull
  public final CameraView avcViewCamera;

  @NonNull
  public final ScanRectTourismView avcViewScan;

  @NonNull
  public final AppCompatTextView btnTourismAlbum;

  private ActivityOcrTourismBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Toolbar actionBarTourism, @NonNull AppCompatImageButton avcIbPhotograph,
      @NonNull LinearLayoutCompat avcRlGroup, @NonNull CameraView avcViewCamera,
      @NonNull ScanRectTourismView avcViewScan, @NonNull AppCompatTextView btnTourismAlbum) {
    this.rootView = rootView;
    this.actionBarTourism = actionBarTourism;
    this.avcIbPhotograph = avcIbPhotograph;
    this.avcRlGroup = avcRlGroup;
    this.avcViewCamera = avcViewCamera;
    this.avcViewScan = avcViewScan;
    this.btnTourismAlbum = btnTourismAlbum;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcrTourismBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrTourismBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters since attachToRoot is false, and addView below
    // attaches the root, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ocr_tourism, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrTourismBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here with id set to the view not found, skipping the rest.
    // Reaching the return requires all five lookups to succeed.
    missingId: {
      id = R.id.action_bar_tourism;
      Toolbar actionBarTourism = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTourism == null) {
        break missingId;
      }

      id = R.id.avc_ib_photograph;
      AppCompatImageButton avcIbPhotograph = ViewBindings.findChildViewById(rootView, id);
      if (avcIbPhotograph == null) {
        break missingId;
      }

      // The root itself is the group, so it is cast rather than searched for. id keeps the
      // photograph button's value, which no break can use from this line, and a root of another
      // type throws ClassCastException here.
      LinearLayoutCompat avcRlGroup = (LinearLayoutCompat) rootView;

      id = R.id.avc_view_camera;
      CameraView avcViewCamera = ViewBindings.findChildViewById(rootView, id);
      if (avcViewCamera == null) {
        break missingId;
      }

      id = R.id.avc_view_scan;
      ScanRectTourismView avcViewScan = ViewBindings.findChildViewById(rootView, id);
      if (avcViewScan == null) {
        break missingId;
      }

      id = R.id.btn_tourism_album;
      AppCompatTextView btnTourismAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnTourismAlbum == null) {
        break missingId;
      }

      // rootView is passed both as the root and as avcRlGroup, so those two fields refer to one
      // view.
      return new ActivityOcrTourismBinding((LinearLayoutCompat) rootView, actionBarTourism,
          avcIbPhotograph, avcRlGroup, avcViewCamera, avcViewScan, btnTourismAlbum);
    }
    // Example: if every earlier view is found but btn_tourism_album is not, id is
    // R.id.btn_tourism_album and the message ends with a name of the form
    // package:id/btn_tourism_album.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
