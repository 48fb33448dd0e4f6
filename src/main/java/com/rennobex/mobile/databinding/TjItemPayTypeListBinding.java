/*
 * Binds the tj_item_pay_type_list layout, rooted in a LinearLayout, to an object holding a
 * CheckBox, an ImageView and three TextViews. The inflate overloads build the hierarchy and end in
 * bind, which can also wrap an existing one. Construction happens only after all five children are
 * found, so every field is non-null.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class TjItemPayTypeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPaySelect;

  @NonNull
  public final ImageView ivPayIcon;

  @NonNull
  public final TextView tvPayTitile;

  @NonNull
  public final TextView tvPaywayRemark;

  @NonNull
  public final TextView tvTuijian;

  private TjItemPayTypeListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPaySelect,
      @NonNull ImageView ivPayIcon, @NonNull TextView tvPayTitile,
      @NonNull TextView tvPaywayRemark, @NonNull TextView tvTuijian) {
    this.rootView = rootView;
    this.cbPaySelect = cbPaySelect;
    this.ivPayIcon = ivPayIcon;
    this.tvPayTitile = tvPayTitile;
    this.tvPaywayRemark = tvPaywayRemark;
    this.tvTuijian = tvTuijian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TjItemPayTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TjItemPayTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView, so a given parent only shapes layout params during
    // inflation; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.tj_item_pay_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjItemPayTypeListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.cb_pay_select;
      // Typed as CheckBox, so a cb_pay_select of another type throws ClassCastException here
      // instead of the missing-view exception.
      CheckBox cbPaySelect = ViewBindings.findChildViewById(rootView, id);
      if (cbPaySelect == null) {
        break missingId;
      }

      id = R.id.iv_pay_icon;
      ImageView ivPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPayIcon == null) {
        break missingId;
      }

      id = R.id.tv_pay_titile;
      TextView tvPayTitile = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitile == null) {
        break missingId;
      }

      id = R.id.tv_payway_remark;
      TextView tvPaywayRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvPaywayRemark == null) {
        break missingId;
      }

      id = R.id.tv_tuijian;
      TextView tvTuijian = ViewBindings.findChildViewById(rootView, id);
      if (tvTuijian == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new TjItemPayTypeListBinding((LinearLayout) rootView, cbPaySelect, ivPayIcon,
          tvPayTitile, tvPaywayRemark, tvTuijian);
    }
    // Worked case: with only tv_tuijian absent, all four earlier lookups succeed and the exception
    // names tv_tuijian, the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
