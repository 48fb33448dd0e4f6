/*
 * Inflates the activity_setting layout and collects ten views from it: a logout text view, eight
 * LinearLayoutCompat rows and a read-card-model text view. All are exposed as public final fields
 * for the screen to use. inflate always routes through bind, which looks the views up one by one
 * and either builds the binding or throws naming the first id it could not find. The root is cast
 * to LinearLayoutCompat, so the layout must have that type at its top.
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

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnLogout;

  @NonNull
  public final LinearLayoutCompat llAbout;

  @NonNull
  public final LinearLayoutCompat llAccount;

  @NonNull
  public final LinearLayoutCompat llAgreement;

  @NonNull
  public final LinearLayoutCompat llPermission;

  @NonNull
  public final LinearLayoutCompat llPushSwitch;

  @NonNull
  public final LinearLayoutCompat llReadCardModel;

  @NonNull
  public final LinearLayoutCompat llTest;

  @NonNull
  public final LinearLayoutCompat llVersion;

  @NonNull
  public final AppCompatTextView tvReadCardModel;

  /**
   * Only bind calls this private constructor, after all ten lookups have succeeded, so each field
   * is assigned once to a view that was found.
   */
  private ActivitySettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnLogout, @NonNull LinearLayoutCompat llAbout,
      @NonNull LinearLayoutCompat llAccount, @NonNull LinearLayoutCompat llAgreement,
      @NonNull LinearLayoutCompat llPermission, @NonNull LinearLayoutCompat llPushSwitch,
      @NonNull LinearLayoutCompat llReadCardModel, @NonNull LinearLayoutCompat llTest,
      @NonNull LinearLayoutCompat llVersion, @NonNull AppCompatTextView tvReadCardModel) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.llAbout = llAbout;
    this.llAccount = llAccount;
    this.llAgreement = llAgreement;
    this.llPermission = llPermission;
    this.llPushSwitch = llPushSwitch;
    this.llReadCardModel = llReadCardModel;
    this.llTest = llTest;
    this.llVersion = llVersion;
    this.tvReadCardModel = tvReadCardModel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no parent layout parameters and is not
    // attached. The caller must place getRoot() into a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root, not the parent.
    // When attachToParent is true, the root is added to parent with addView instead.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, so when several ids are absent, btn_logout is
      // reported ahead of the ll_ rows and tv_read_card_model.
      id = R.id.btn_logout;
      AppCompatTextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayoutCompat llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayoutCompat llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayoutCompat llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_permission;
      LinearLayoutCompat llPermission = ViewBindings.findChildViewById(rootView, id);
      if (llPermission == null) {
        break missingId;
      }

      id = R.id.ll_push_switch;
      LinearLayoutCompat llPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llPushSwitch == null) {
        break missingId;
      }

      id = R.id.ll_read_card_model;
      LinearLayoutCompat llReadCardModel = ViewBindings.findChildViewById(rootView, id);
      if (llReadCardModel == null) {
        break missingId;
      }

      id = R.id.ll_test;
      LinearLayoutCompat llTest = ViewBindings.findChildViewById(rootView, id);
      if (llTest == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayoutCompat llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.tv_read_card_model;
      AppCompatTextView tvReadCardModel = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCardModel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // LinearLayoutCompat, even after every child lookup succeeded.
      return new ActivitySettingBinding((LinearLayoutCompat) rootView, btnLogout, llAbout,
          llAccount, llAgreement, llPermission, llPushSwitch, llReadCardModel, llTest, llVersion,
          tvReadCardModel);
    }
    // id still holds the value set just before the failed lookup. If only ll_test were absent, id
    // would be R.id.ll_test and the message would end in ":id/ll_test".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
