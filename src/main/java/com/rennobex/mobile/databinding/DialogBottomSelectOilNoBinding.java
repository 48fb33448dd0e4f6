/*
 * Binds the dialog_bottom_select_oil_no layout: a confirm button and two RecyclerViews, rv_oil_gun
 * and rv_oil_no, inside a LinearLayoutCompat root. inflate passes the tree to bind, which looks up
 * btn_confirm, casts the root, then looks up the two lists, and returns the holder only if all
 * three are found.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class DialogBottomSelectOilNoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * llOilSelect refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayoutCompat llOilSelect;

  @NonNull
  public final RecyclerView rvOilGun;

  @NonNull
  public final RecyclerView rvOilNo;

  private DialogBottomSelectOilNoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull LinearLayoutCompat llOilSelect,
      @NonNull RecyclerView rvOilGun, @NonNull RecyclerView rvOilNo) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.llOilSelect = llOilSelect;
    this.rvOilGun = rvOilGun;
    this.rvOilNo = rvOilNo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSelectOilNoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSelectOilNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root; the parent is attached to by hand below and must
    // then be non-null.
    View root = inflater.inflate(R.layout.dialog_bottom_select_oil_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSelectOilNoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast runs only once btn_confirm exists, so a root of the wrong type throws
      // ClassCastException only past that first check.
      LinearLayoutCompat llOilSelect = (LinearLayoutCompat) rootView;

      id = R.id.rv_oil_gun;
      RecyclerView rvOilGun = ViewBindings.findChildViewById(rootView, id);
      if (rvOilGun == null) {
        break missingId;
      }

      id = R.id.rv_oil_no;
      RecyclerView rvOilNo = ViewBindings.findChildViewById(rootView, id);
      if (rvOilNo == null) {
        break missingId;
      }

      return new DialogBottomSelectOilNoBinding((LinearLayoutCompat) rootView, btnConfirm,
          llOilSelect, rvOilGun, rvOilNo);
    }
    // If the button and rv_oil_gun are found but rv_oil_no is not, id is R.id.rv_oil_no when the
    // block exits and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
