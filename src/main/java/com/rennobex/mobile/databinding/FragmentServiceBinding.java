/*
 * Binds the fragment_service layout. inflate creates the views and passes the root to bind, which
 * fetches five children by id: an AbnormalView, a toolbar and its title text, a SmartRefreshLayout
 * and a RecyclerView. bind throws on the first one that is absent. The finished binding holds the
 * LinearLayoutCompat root and those views as public fields.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.AbnormalView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AbnormalView abnormalViewService;

  @NonNull
  public final AppCompatTextView actionToolbarTitleBus;

  @NonNull
  public final SmartRefreshLayout fmRefreshService;

  @NonNull
  public final RecyclerView fmRvService;

  @NonNull
  public final Toolbar fmServiceToolbar;

  /**
   * Private, so bind's checks always run before any instance exists.
   */
  private FragmentServiceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AbnormalView abnormalViewService,
      @NonNull AppCompatTextView actionToolbarTitleBus,
      @NonNull SmartRefreshLayout fmRefreshService, @NonNull RecyclerView fmRvService,
      @NonNull Toolbar fmServiceToolbar) {
    this.rootView = rootView;
    this.abnormalViewService = abnormalViewService;
    this.actionToolbarTitleBus = actionToolbarTitleBus;
    this.fmRefreshService = fmRefreshService;
    this.fmRvService = fmRvService;
    this.fmServiceToolbar = fmServiceToolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind. A given parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    // Attaching happens manually, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The five lookups run in order. If fm_refresh_service and fm_rv_service were both missing, id
    // holds R.id.fm_refresh_service and only that one is reported.
    missingId: {
      id = R.id.abnormal_view_service;
      AbnormalView abnormalViewService = ViewBindings.findChildViewById(rootView, id);
      if (abnormalViewService == null) {
        break missingId;
      }

      id = R.id.action_toolbar_title_bus;
      AppCompatTextView actionToolbarTitleBus = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarTitleBus == null) {
        break missingId;
      }

      id = R.id.fm_refresh_service;
      SmartRefreshLayout fmRefreshService = ViewBindings.findChildViewById(rootView, id);
      if (fmRefreshService == null) {
        break missingId;
      }

      id = R.id.fm_rv_service;
      RecyclerView fmRvService = ViewBindings.findChildViewById(rootView, id);
      if (fmRvService == null) {
        break missingId;
      }

      id = R.id.fm_service_toolbar;
      Toolbar fmServiceToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fmServiceToolbar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayoutCompat.
      return new FragmentServiceBinding((LinearLayoutCompat) rootView, abnormalViewService,
          actionToolbarTitleBus, fmRefreshService, fmRvService, fmServiceToolbar);
    }
    // Converts the numeric id to its package:id/entry name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
