/*
 * Binds the pop_filtrate_park layout. Its compat linear layout root is exposed as
 * popOilTimeFiltrate, and one RecyclerView is found beneath it by id. Both inflate overloads pass
 * the inflated root to bind, which builds the binding or throws.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class PopFiltrateParkBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat popOilTimeFiltrate;

  @NonNull
  public final RecyclerView rvFiltrate;

  private PopFiltrateParkBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat popOilTimeFiltrate, @NonNull RecyclerView rvFiltrate) {
    this.rootView = rootView;
    this.popOilTimeFiltrate = popOilTimeFiltrate;
    this.rvFiltrate = rvFiltrate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFiltrateParkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFiltrateParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching depends on the flag and then needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.pop_filtrate_park, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFiltrateParkBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast up front, so a wrong root type throws ClassCastException rather than the
      // missing-view message.
      LinearLayoutCompat popOilTimeFiltrate = (LinearLayoutCompat) rootView;

      // rv_filtrate is the only lookup, so it is the only id the error can name.
      id = R.id.rv_filtrate;
      RecyclerView rvFiltrate = ViewBindings.findChildViewById(rootView, id);
      if (rvFiltrate == null) {
        break missingId;
      }

      return new PopFiltrateParkBinding((LinearLayoutCompat) rootView, popOilTimeFiltrate,
          rvFiltrate);
    }
    // Turns the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
