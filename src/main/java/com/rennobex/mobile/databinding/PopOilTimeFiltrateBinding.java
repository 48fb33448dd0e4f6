/*
 * Binds the pop_oil_time_filtrate layout. Its compat linear layout root doubles as
 * popOilTimeFiltrate. A RecyclerView, a tips text view and a divider view are found beneath it by
 * id. Both inflate overloads build the tree and call bind. bind either returns a binding with all
 * fields set or throws, naming the first child it could not find.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class PopOilTimeFiltrateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat popOilTimeFiltrate;

  @NonNull
  public final RecyclerView rvFiltrate;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View viewDivider;

  private PopOilTimeFiltrateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat popOilTimeFiltrate, @NonNull RecyclerView rvFiltrate,
      @NonNull TextView tvTips, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.popOilTimeFiltrate = popOilTimeFiltrate;
    this.rvFiltrate = rvFiltrate;
    this.tvTips = tvTips;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOilTimeFiltrateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOilTimeFiltrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The flag controls attaching, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.pop_oil_time_filtrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOilTimeFiltrateBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast before the lookups, so a root of another type fails with
      // ClassCastException, not the missing-id report.
      LinearLayoutCompat popOilTimeFiltrate = (LinearLayoutCompat) rootView;

      // Lookups run rv_filtrate, tv_tips, view_divider. If the first is present and the other two
      // are absent, id stops at tv_tips and that name is reported.
      id = R.id.rv_filtrate;
      RecyclerView rvFiltrate = ViewBindings.findChildViewById(rootView, id);
      if (rvFiltrate == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // viewDivider is typed as plain View, so any view class under this id satisfies the check;
      // only its absence fails.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new PopOilTimeFiltrateBinding((LinearLayoutCompat) rootView, popOilTimeFiltrate,
          rvFiltrate, tvTips, viewDivider);
    }
    // Reached only by break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
