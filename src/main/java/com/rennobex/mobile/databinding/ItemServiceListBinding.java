/*
 * Binds the item_service_list layout: a root LinearLayoutCompat holding a title text view and a
 * RecyclerView grid. Inflation and binding follow one path, inflate then bind. bind resolves both
 * IDs before creating the holder and otherwise throws naming the missing one.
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

public final class ItemServiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Only the reference is held; the adapter and layout manager are left for the caller to set.
   */
  @NonNull
  public final RecyclerView itemFmServiceGrid;

  @NonNull
  public final AppCompatTextView itemFmServiceTitle;

  private ItemServiceListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView itemFmServiceGrid, @NonNull AppCompatTextView itemFmServiceTitle) {
    this.rootView = rootView;
    this.itemFmServiceGrid = itemFmServiceGrid;
    this.itemFmServiceTitle = itemFmServiceTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent controls only the manual addView after inflating detached; with true, parent
   * must not be null.
   */
  @NonNull
  public static ItemServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The grid is looked up before the title, so when both are missing the error names
    // item_fm_service_grid.
    missingId: {
      id = R.id.item_fm_service_grid;
      RecyclerView itemFmServiceGrid = ViewBindings.findChildViewById(rootView, id);
      if (itemFmServiceGrid == null) {
        break missingId;
      }

      id = R.id.item_fm_service_title;
      AppCompatTextView itemFmServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFmServiceTitle == null) {
        break missingId;
      }

      return new ItemServiceListBinding((LinearLayoutCompat) rootView, itemFmServiceGrid,
          itemFmServiceTitle);
    }
    // Builds the message from the resource name of id, the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
