/*
 * Binds the about-screen layout: inflate builds the view tree from R.layout.activity_about and
 * hands its root to bind, which looks up each required child by id in a fixed order and stores the
 * results in final fields. A missing child stops binding with a NullPointerException naming that
 * id, so a constructed binding holds all eight views.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

/** ActivityAboutBinding.java **/
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the inflated root to this type, so the layout's outermost
   * element must be a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayoutCompat llAboutCustomerService;

  @NonNull
  public final AppCompatTextView tvAboutCustomerService;

  @NonNull
  public final AppCompatTextView tvAboutVersion;

  @NonNull
  public final AppCompatTextView tvAboutWechat;

  @NonNull
  public final TextView tvOwnerDesc;

  @NonNull
  public final TextView tvRecordNo;

  @NonNull
  public final View viewDividerAboutCustomerService;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAboutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull LinearLayoutCompat llAboutCustomerService,
      @NonNull AppCompatTextView tvAboutCustomerService,
      @NonNull AppCompatTextView tvAboutVersion, @NonNull AppCompatTextView tvAboutWechat,
      @NonNull TextView tvOwnerDesc, @NonNull TextView tvRecordNo,
      @NonNull View viewDividerAboutCustomerService) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llAboutCustomerService = llAboutCustomerService;
    this.tvAboutCustomerService = tvAboutCustomerService;
    this.tvAboutVersion = tvAboutVersion;
    this.tvAboutWechat = tvAboutWechat;
    this.tvOwnerDesc = tvOwnerDesc;
    this.tvRecordNo = tvRecordNo;
    this.viewDividerAboutCustomerService = viewDividerAboutCustomerService;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_* attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when the caller asked to attach, because inflating with attach set
    // would return the parent instead of the layout root; the root is added by hand below and bind
    // still receives it.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call with id still
    // holding the id that failed; e.g. if iv_logo is found but ll_about_customer_service is not,
    // id ends as R.id.ll_about_customer_service and the later six lookups never run.
    missingId: {
      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_about_customer_service;
      LinearLayoutCompat llAboutCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (llAboutCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_about_customer_service;
      AppCompatTextView tvAboutCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_about_version;
      AppCompatTextView tvAboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutVersion == null) {
        break missingId;
      }

      id = R.id.tv_about_wechat;
      AppCompatTextView tvAboutWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutWechat == null) {
        break missingId;
      }

      id = R.id.tv_owner_desc;
      TextView tvOwnerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerDesc == null) {
        break missingId;
      }

      id = R.id.tv_record_no;
      TextView tvRecordNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordNo == null) {
        break missingId;
      }

      id = R.id.view_divider_about_customer_service;
      View viewDividerAboutCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerAboutCustomerService == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed; a root of another type fails here with
      // a ClassCastException rather than the missing-view message.
      return new ActivityAboutBinding((LinearLayoutCompat) rootView, ivLogo,
          llAboutCustomerService, tvAboutCustomerService, tvAboutVersion, tvAboutWechat, tvOwnerDesc,
          tvRecordNo, viewDividerAboutCustomerService);
    }
    // This line is reached only through a break. The message carries the full resource name, such
    // as "com.rennobex.mobile:id/iv_logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
