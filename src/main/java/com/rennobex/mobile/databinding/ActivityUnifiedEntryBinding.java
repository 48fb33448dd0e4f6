/*
 * Inflates the activity_unified_entry layout and binds four views below its LinearLayoutCompat
 * root: a toolbar, its title, a RecyclerView and a SmartRefreshLayout. The inflate overloads pass
 * the new tree to bind. bind checks the four ids in order and either returns a binding with every
 * field set or throws naming the first missing one.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityUnifiedEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Toolbar actionToolbar;

  @NonNull
  public final AppCompatTextView actionToolbarTitle;

  @NonNull
  public final RecyclerView rvEtcUnifiedActivation;

  @NonNull
  public final SmartRefreshLayout srlUnified;

  private ActivityUnifiedEntryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Toolbar actionToolbar, @NonNull AppCompatTextView actionToolbarTitle,
      @NonNull RecyclerView rvEtcUnifiedActivation, @NonNull SmartRefreshLayout srlUnified) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.actionToolbarTitle = actionToolbarTitle;
    this.rvEtcUnifiedActivation = rvEtcUnifiedActivation;
    this.srlUnified = srlUnified;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnifiedEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the inflated root has no parent layout parameters until the
    // caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnifiedEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that the inflater returns the layout root, not the parent,
    // for bind.
    View root = inflater.inflate(R.layout.activity_unified_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnifiedEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_toolbar;
      Toolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = R.id.action_toolbar_title;
      AppCompatTextView actionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarTitle == null) {
        break missingId;
      }

      id = R.id.rv_etc_unified_activation;
      RecyclerView rvEtcUnifiedActivation = ViewBindings.findChildViewById(rootView, id);
      if (rvEtcUnifiedActivation == null) {
        break missingId;
      }

      id = R.id.srl_unified;
      // The library SmartRefreshLayout type is inferred for the lookup, so a view with this id of
      // another class throws ClassCastException instead of yielding null.
      SmartRefreshLayout srlUnified = ViewBindings.findChildViewById(rootView, id);
      if (srlUnified == null) {
        break missingId;
      }

      return new ActivityUnifiedEntryBinding((LinearLayoutCompat) rootView, actionToolbar,
          actionToolbarTitle, rvEtcUnifiedActivation, srlUnified);
    }
    // A missing rv_etc_unified_activation, with both toolbar views present, gives a message ending
    // in ":id/rv_etc_unified_activation".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
