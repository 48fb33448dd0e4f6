/*
 * Binds the dialog_park_lease layout, whose root is a LinearLayoutCompat, to thirteen typed view
 * fields. inflate builds the tree and passes it to bind. bind resolves twelve children by id in
 * field order and takes llParkLocation from the root itself. The first child not found ends the
 * search and is reported in a NullPointerException, so a returned binding has every field set.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class DialogParkLeaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnSubmit;

  @NonNull
  public final AppCompatEditText etPackageNum;

  @NonNull
  public final AppCompatEditText etPlateNo;

  @NonNull
  public final LinearLayoutCompat llBottom;

  /**
   * Refers to the same view as rootView and getRoot(), because bind assigns it from a cast of the
   * root.
   */
  @NonNull
  public final LinearLayoutCompat llParkLocation;

  @NonNull
  public final RecyclerView rvLessPackage;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final AppCompatTextView tvOrderAmount;

  @NonNull
  public final AppCompatTextView tvPackageNumAdd;

  @NonNull
  public final AppCompatTextView tvPackageNumSub;

  @NonNull
  public final AppCompatTextView tvParkName;

  @NonNull
  public final AppCompatTextView tvStartDate;

  /**
   * Private, so bind is the only caller, and each argument has already been null-checked there.
   */
  private DialogParkLeaseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnSubmit, @NonNull AppCompatEditText etPackageNum,
      @NonNull AppCompatEditText etPlateNo, @NonNull LinearLayoutCompat llBottom,
      @NonNull LinearLayoutCompat llParkLocation, @NonNull RecyclerView rvLessPackage,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvEndDate,
      @NonNull AppCompatTextView tvOrderAmount, @NonNull AppCompatTextView tvPackageNumAdd,
      @NonNull AppCompatTextView tvPackageNumSub, @NonNull AppCompatTextView tvParkName,
      @NonNull AppCompatTextView tvStartDate) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etPackageNum = etPackageNum;
    this.etPlateNo = etPlateNo;
    this.llBottom = llBottom;
    this.llParkLocation = llParkLocation;
    this.rvLessPackage = rvLessPackage;
    this.tvAmount = tvAmount;
    this.tvEndDate = tvEndDate;
    this.tvOrderAmount = tvOrderAmount;
    this.tvPackageNumAdd = tvPackageNumAdd;
    this.tvPackageNumSub = tvPackageNumSub;
    this.tvParkName = tvParkName;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParkLeaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParkLeaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root and not the parent. The parent
    // still supplies layout params, and attaching is done separately just below.
    View root = inflater.inflate(R.layout.dialog_park_lease, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogParkLeaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For each lookup the id is written first and then searched, and on a miss the break carries
    // that id out of the block. For example, if et_plate_no is absent, btnSubmit and etPackageNum
    // have already been found, id holds R.id.et_plate_no, and the error names that id.
    missingId: {
      id = R.id.btn_submit;
      AppCompatTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_package_num;
      AppCompatEditText etPackageNum = ViewBindings.findChildViewById(rootView, id);
      if (etPackageNum == null) {
        break missingId;
      }

      id = R.id.et_plate_no;
      AppCompatEditText etPlateNo = ViewBindings.findChildViewById(rootView, id);
      if (etPlateNo == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // This is not a lookup, so id is not changed here. If the root is not a LinearLayoutCompat
      // this throws ClassCastException, but only after the four lookups above have passed.
      LinearLayoutCompat llParkLocation = (LinearLayoutCompat) rootView;

      id = R.id.rv_less_package;
      // Only its presence is checked; nothing else about the list is set up here.
      RecyclerView rvLessPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvLessPackage == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      AppCompatTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_order_amount;
      AppCompatTextView tvOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_package_num_add;
      AppCompatTextView tvPackageNumAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageNumAdd == null) {
        break missingId;
      }

      id = R.id.tv_package_num_sub;
      AppCompatTextView tvPackageNumSub = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageNumSub == null) {
        break missingId;
      }

      id = R.id.tv_park_name;
      AppCompatTextView tvParkName = ViewBindings.findChildViewById(rootView, id);
      if (tvParkName == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      AppCompatTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // The cast repeats the earlier one, so llParkLocation and the root argument are the same
      // object.
      return new DialogParkLeaseBinding((LinearLayoutCompat) rootView, btnSubmit, etPackageNum,
          etPlateNo, llBottom, llParkLocation, rvLessPackage, tvAmount, tvEndDate, tvOrderAmount,
          tvPackageNumAdd, tvPackageNumSub, tvParkName, tvStartDate);
    }
    // Converts the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
