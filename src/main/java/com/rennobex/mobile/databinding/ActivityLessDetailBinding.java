/*
 * Wraps one inflated activity_less_detail layout and exposes its required children as typed,
 * non-null fields. A caller either inflates the layout through one of the inflate overloads, both
 * of which end in bind, or passes an already-inflated root straight to bind. bind finds every
 * child by id beneath the root and turns the included pay-type layout into its own binding. Only
 * then does it call the private constructor, so an instance exists only when all fifteen children
 * were found. If any child is missing, no object is returned and a NullPointerException names the
 * first absent id.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ActivityLessDetailBinding implements ViewBinding {
  /**
   * The layout's top view is not looked up by id; it is the view handed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final AppCompatTextView btnSubmit;

  /**
   * Holds a binding object for the included layout rather than its raw View, so the included
   * children are reached through this field's own members.
   */
  @NonNull
  public final LayoutPayTypeBinding layoutInclude;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final AppCompatTextView tvLessEndTime;

  @NonNull
  public final AppCompatTextView tvLessPackageAmount;

  @NonNull
  public final AppCompatTextView tvLessPackageCount;

  @NonNull
  public final AppCompatTextView tvLessPackageType;

  @NonNull
  public final AppCompatTextView tvLessPaid;

  @NonNull
  public final AppCompatTextView tvLessPaidIn;

  @NonNull
  public final AppCompatTextView tvLessParkName;

  @NonNull
  public final AppCompatTextView tvLessPlaceType;

  @NonNull
  public final AppCompatTextView tvLessPlateNo;

  @NonNull
  public final AppCompatTextView tvLessStartTime;

  @NonNull
  public final AppCompatTextView tvLessTotalAmount;

  /**
   * Private, so that bind is the only way to build an instance; it stores the references as given
   * and does no checking of its own.
   */
  private ActivityLessDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar actionToolbar, @NonNull AppCompatTextView btnSubmit,
      @NonNull LayoutPayTypeBinding layoutInclude, @NonNull LinearLayoutCompat llBottom,
      @NonNull AppCompatTextView tvLessEndTime, @NonNull AppCompatTextView tvLessPackageAmount,
      @NonNull AppCompatTextView tvLessPackageCount, @NonNull AppCompatTextView tvLessPackageType,
      @NonNull AppCompatTextView tvLessPaid, @NonNull AppCompatTextView tvLessPaidIn,
      @NonNull AppCompatTextView tvLessParkName, @NonNull AppCompatTextView tvLessPlaceType,
      @NonNull AppCompatTextView tvLessPlateNo, @NonNull AppCompatTextView tvLessStartTime,
      @NonNull AppCompatTextView tvLessTotalAmount) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.btnSubmit = btnSubmit;
    this.layoutInclude = layoutInclude;
    this.llBottom = llBottom;
    this.tvLessEndTime = tvLessEndTime;
    this.tvLessPackageAmount = tvLessPackageAmount;
    this.tvLessPackageCount = tvLessPackageCount;
    this.tvLessPackageType = tvLessPackageType;
    this.tvLessPaid = tvLessPaid;
    this.tvLessPaidIn = tvLessPaidIn;
    this.tvLessParkName = tvLessParkName;
    this.tvLessPlaceType = tvLessPlaceType;
    this.tvLessPlateNo = tvLessPlateNo;
    this.tvLessStartTime = tvLessStartTime;
    this.tvLessTotalAmount = tvLessTotalAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the result's root has no parent until the caller
   * adds it somewhere.
   */
  @NonNull
  public static ActivityLessDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it.
   */
  @NonNull
  public static ActivityLessDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflation only uses parent to build layout
    // parameters; attaching, if asked for, happens in the next step through addView, and the view
    // is bound either way.
    View root = inflater.inflate(R.layout.activity_less_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout whose descendants carry all fifteen ids; otherwise this
   * method throws rather than returning.
   */
  @NonNull
  public static ActivityLessDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block gives every failed lookup one exit: each break skips the constructor call
    // and lands on the shared error code below, with id still holding the id that failed.
    missingId: {
      id = R.id.action_toolbar;
      // ViewBindings.findChildViewById searches the children of rootView, so rootView's own id is
      // never matched, and a rootView that is not a ViewGroup yields null here.
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.layout_include;
      View layoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutInclude == null) {
        break missingId;
      }
      // The include is checked for null before being wrapped, so a missing include is reported
      // under layout_include rather than failing inside the nested bind.
      LayoutPayTypeBinding binding_layoutInclude = LayoutPayTypeBinding.bind(layoutInclude);

      id = R.id.ll_bottom;
      LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_less_end_time;
      AppCompatTextView tvLessEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLessEndTime == null) {
        break missingId;
      }

      id = R.id.tv_less_package_amount;
      AppCompatTextView tvLessPackageAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLessPackageAmount == null) {
        break missingId;
      }

      id = R.id.tv_less_package_count;
      AppCompatTextView tvLessPackageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLessPackageCount == null) {
        break missingId;
      }

      id = R.id.tv_less_package_type;
      AppCompatTextView tvLessPackageType = ViewBindings.findChildViewById(rootView, id);
      if (tvLessPackageType == null) {
        break missingId;
      }

      id = R.id.tv_less_paid;
      AppCompatTextView tvLessPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvLessPaid == null) {
        break missingId;
      }

      id = R.id.tv_less_paid_in;
      AppCompatTextView tvLessPaidIn = ViewBindings.findChildViewById(rootView, id);
      if (tvLessPaidIn == null) {
        break missingId;
      }

      id = R.id.tv_less_park_name;
      AppCompatTextView tvLessParkName = ViewBindings.findChildViewById(rootView, id);
      if (tvLessParkName == null) {
        break missingId;
      }

      id = R.id.tv_less_place_type;
      AppCompatTextView tvLessPlaceType = ViewBindings.findChildViewById(rootView, id);
      if (tvLessPlaceType == null) {
        break missingId;
      }

      id = R.id.tv_less_plate_no;
      AppCompatTextView tvLessPlateNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLessPlateNo == null) {
        break missingId;
      }

      id = R.id.tv_less_start_time;
      AppCompatTextView tvLessStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLessStartTime == null) {
        break missingId;
      }

      id = R.id.tv_Less_total_amount;
      AppCompatTextView tvLessTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLessTotalAmount == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root is
      // some other view type.
      return new ActivityLessDetailBinding((RelativeLayout) rootView, actionToolbar, btnSubmit,
          binding_layoutInclude, llBottom, tvLessEndTime, tvLessPackageAmount, tvLessPackageCount,
          tvLessPackageType, tvLessPaid, tvLessPaidIn, tvLessParkName, tvLessPlaceType,
          tvLessPlateNo, tvLessStartTime, tvLessTotalAmount);
    }
    // Example: if action_toolbar and btn_submit are found but layout_include is not, id equals
    // R.id.layout_include here, and getResourceName turns it into a package:id/layout_include
    // style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookup order above decides which id is reported when several are missing: only the first
    // absent one in that order appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
