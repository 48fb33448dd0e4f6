/*
 * Collects six views of R.layout.activity_oil_search, among them an AppCompatEditText, a
 * RecyclerView and a SmartRefreshLayout, into public final fields over a LinearLayoutCompat root.
 * inflate passes the inflated root to bind. bind checks the ids in a fixed order and throws a
 * NullPointerException naming the first one absent, so instances exist only with all six views
 * present.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityOilSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as a LinearLayoutCompat; bind casts whatever carries R.id.action_bar to that type.
   */
  @NonNull
  public final LinearLayoutCompat actionBar;

  /**
   * An AppCompatTextView; the view under btn_search must be of that class or bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnSearch;

  @NonNull
  public final AppCompatEditText etOilName;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvOil;

  @NonNull
  public final SmartRefreshLayout srlOilSearch;

  private ActivityOilSearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat actionBar, @NonNull AppCompatTextView btnSearch,
      @NonNull AppCompatEditText etOilName, @NonNull AppCompatImageView ivBack,
      @NonNull RecyclerView rvOil, @NonNull SmartRefreshLayout srlOilSearch) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnSearch = btnSearch;
    this.etOilName = etOilName;
    this.ivBack = ivBack;
    this.rvOil = rvOil;
    this.srlOilSearch = srlOilSearch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOilSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOilSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the layout root itself is returned and bound; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_oil_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOilSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the later lookups and the constructor;
    // e.g. with et_oil_name absent, iv_back, rv_oil and srl_oil_search are never searched for.
    missingId: {
      id = R.id.action_bar;
      LinearLayoutCompat actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_search;
      AppCompatTextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_oil_name;
      AppCompatEditText etOilName = ViewBindings.findChildViewById(rootView, id);
      if (etOilName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_oil;
      RecyclerView rvOil = ViewBindings.findChildViewById(rootView, id);
      if (rvOil == null) {
        break missingId;
      }

      id = R.id.srl_oil_search;
      SmartRefreshLayout srlOilSearch = ViewBindings.findChildViewById(rootView, id);
      if (srlOilSearch == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded; the root must be a LinearLayoutCompat or the
      // cast throws ClassCastException.
      return new ActivityOilSearchBinding((LinearLayoutCompat) rootView, actionBar, btnSearch,
          etOilName, ivBack, rvOil, srlOilSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
