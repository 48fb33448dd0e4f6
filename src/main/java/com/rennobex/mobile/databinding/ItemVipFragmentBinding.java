/*
 * Binds the item_vip_fragment layout, a LinearLayoutCompat root holding a RecyclerView and three
 * text views, and exposes each one as a non-null field. The inflate overloads prepare the view
 * tree and optionally attach it, and then delegate to bind. bind finds each child by id in a fixed
 * order, and the first missing child aborts with an exception that names it. Only a complete set
 * of views produces a binding instance.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ItemVipFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Held as found; nothing here sets an adapter or layout manager, so callers must configure the
   * list before it shows items.
   */
  @NonNull
  public final RecyclerView rvItemRights;

  @NonNull
  public final AppCompatTextView tvItemRightsClick;

  @NonNull
  public final AppCompatTextView tvItemRightsDesc;

  @NonNull
  public final AppCompatTextView tvItemRightsName;

  private ItemVipFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvItemRights, @NonNull AppCompatTextView tvItemRightsClick,
      @NonNull AppCompatTextView tvItemRightsDesc, @NonNull AppCompatTextView tvItemRightsName) {
    this.rootView = rootView;
    this.rvItemRights = rvItemRights;
    this.tvItemRightsClick = tvItemRightsClick;
    this.tvItemRightsDesc = tvItemRightsDesc;
    this.tvItemRightsName = tvItemRightsName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false keep the inflated item detached and free of parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fixing attach at false makes the inflater return the item view; the parent, when present,
    // only shapes its layout parameters.
    View root = inflater.inflate(R.layout.item_vip_fragment, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The RecyclerView is checked first. If it is absent, the text view lookups never run and
    // rv_item_rights is reported.
    missingId: {
      id = R.id.rv_item_rights;
      RecyclerView rvItemRights = ViewBindings.findChildViewById(rootView, id);
      if (rvItemRights == null) {
        break missingId;
      }

      id = R.id.tv_item_rights_click;
      AppCompatTextView tvItemRightsClick = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRightsClick == null) {
        break missingId;
      }

      id = R.id.tv_item_rights_desc;
      AppCompatTextView tvItemRightsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRightsDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_rights_name;
      AppCompatTextView tvItemRightsName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRightsName == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the cast requires a LinearLayoutCompat
      // root.
      return new ItemVipFragmentBinding((LinearLayoutCompat) rootView, rvItemRights,
          tvItemRightsClick, tvItemRightsDesc, tvItemRightsName);
    }
    // id still holds the failing lookup's id, so this resolves the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
