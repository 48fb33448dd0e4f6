/*
 * Binds the activity_scan layout, whose root is a RelativeLayout, to thirteen typed views: a
 * toolbar, a preview frame, a crop layout, a scan-line image, four mask views and several text and
 * image views. bind looks up twelve of them by id in a fixed order. It takes the remaining one,
 * captureContainter, to be the root view itself. Both inflate overloads end in bind, and any
 * missing id ends bind with a NullPointerException naming that id.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ActivityScanBinding implements ViewBinding {
  /**
   * Private root; captureContainter refers to this same object, so the two are interchangeable.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final ImageView bottomMask;

  /**
   * Not a separate child: bind assigns the root here, so captureContainter is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout captureContainter;

  @NonNull
  public final RelativeLayout captureCropLayout;

  @NonNull
  public final FrameLayout capturePreview;

  @NonNull
  public final ImageView captureScanLine;

  @NonNull
  public final AppCompatImageView imageNoCard;

  @NonNull
  public final ImageView leftMask;

  @NonNull
  public final LinearLayoutCompat llInvoiceCode;

  @NonNull
  public final ImageView rightMask;

  /**
   * topMask is an AppCompatImageView while the other three masks are plain ImageView, so the view
   * bind finds under top_mask must be of that type.
   */
  @NonNull
  public final AppCompatImageView topMask;

  @NonNull
  public final TextView tvGallery;

  @NonNull
  public final TextView tvScanContent;

  /**
   * Only bind calls this, and it passes the root twice: once as rootView and once as
   * captureContainter.
   */
  private ActivityScanBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar actionToolbar,
      @NonNull ImageView bottomMask, @NonNull RelativeLayout captureContainter,
      @NonNull RelativeLayout captureCropLayout, @NonNull FrameLayout capturePreview,
      @NonNull ImageView captureScanLine, @NonNull AppCompatImageView imageNoCard,
      @NonNull ImageView leftMask, @NonNull LinearLayoutCompat llInvoiceCode,
      @NonNull ImageView rightMask, @NonNull AppCompatImageView topMask, @NonNull TextView tvGallery,
      @NonNull TextView tvScanContent) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.bottomMask = bottomMask;
    this.captureContainter = captureContainter;
    this.captureCropLayout = captureCropLayout;
    this.capturePreview = capturePreview;
    this.captureScanLine = captureScanLine;
    this.imageNoCard = imageNoCard;
    this.leftMask = leftMask;
    this.llInvoiceCode = llInvoiceCode;
    this.rightMask = rightMask;
    this.topMask = topMask;
    this.tvGallery = tvGallery;
    this.tvScanContent = tvScanContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The same inflated root goes to bind whether or not it is attached, so captureContainter is
    // the layout root, never the parent.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run top to bottom, and the first failure skips every later one.
    missingId: {
      id = R.id.action_toolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.bottom_mask;
      ImageView bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      // No lookup and no null check here: the cast root is used directly, so this view can never
      // be reported missing, and a root that is not a RelativeLayout throws ClassCastException
      // before the remaining lookups run.
      RelativeLayout captureContainter = (RelativeLayout) rootView;

      id = R.id.capture_crop_layout;
      RelativeLayout captureCropLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureCropLayout == null) {
        break missingId;
      }

      id = R.id.capture_preview;
      FrameLayout capturePreview = ViewBindings.findChildViewById(rootView, id);
      if (capturePreview == null) {
        break missingId;
      }

      id = R.id.capture_scan_line;
      ImageView captureScanLine = ViewBindings.findChildViewById(rootView, id);
      if (captureScanLine == null) {
        break missingId;
      }

      id = R.id.image_no_card;
      AppCompatImageView imageNoCard = ViewBindings.findChildViewById(rootView, id);
      if (imageNoCard == null) {
        break missingId;
      }

      id = R.id.left_mask;
      ImageView leftMask = ViewBindings.findChildViewById(rootView, id);
      if (leftMask == null) {
        break missingId;
      }

      id = R.id.ll_invoice_code;
      LinearLayoutCompat llInvoiceCode = ViewBindings.findChildViewById(rootView, id);
      if (llInvoiceCode == null) {
        break missingId;
      }

      id = R.id.right_mask;
      ImageView rightMask = ViewBindings.findChildViewById(rootView, id);
      if (rightMask == null) {
        break missingId;
      }

      id = R.id.top_mask;
      AppCompatImageView topMask = ViewBindings.findChildViewById(rootView, id);
      if (topMask == null) {
        break missingId;
      }

      id = R.id.tv_gallery;
      TextView tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      id = R.id.tv_scan_content;
      TextView tvScanContent = ViewBindings.findChildViewById(rootView, id);
      if (tvScanContent == null) {
        break missingId;
      }

      // The root is cast a second time here; the earlier captureContainter cast already required
      // it to be a RelativeLayout.
      return new ActivityScanBinding((RelativeLayout) rootView, actionToolbar, bottomMask,
          captureContainter, captureCropLayout, capturePreview, captureScanLine, imageNoCard,
          leftMask, llInvoiceCode, rightMask, topMask, tvGallery, tvScanContent);
    }
    // Example: if capture_preview is missing, id holds R.id.capture_preview here, and the lookups
    // from capture_scan_line through tv_scan_content never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
