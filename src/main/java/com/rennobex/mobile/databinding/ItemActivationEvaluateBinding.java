/*
 * Holds the views of one item_activation_evaluate entry: a LinearLayoutCompat root with an
 * evaluate icon and an evaluate text view. inflate loads the layout and then calls bind. bind
 * checks the icon first, then the text, and either returns a filled instance or throws naming the
 * absent ID.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ItemActivationEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivItemEvaluate;

  @NonNull
  public final AppCompatTextView tvItemEvaluate;

  /**
   * Reached only from bind, once both child lookups have returned non-null views.
   */
  private ItemActivationEvaluateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivItemEvaluate, @NonNull AppCompatTextView tvItemEvaluate) {
    this.rootView = rootView;
    this.ivItemEvaluate = ivItemEvaluate;
    this.tvItemEvaluate = tvItemEvaluate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivationEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivationEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than the inflater keeps the inflated root as the value
    // passed to bind. With attachToParent true, a null parent causes a NullPointerException.
    View root = inflater.inflate(R.layout.item_activation_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivationEvaluateBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search. That way the break exits with the exact ID that failed,
    // and the code after the block reports it.
    missingId: {
      id = R.id.iv_item_evaluate;
      AppCompatImageView ivItemEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (ivItemEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_item_evaluate;
      AppCompatTextView tvItemEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemEvaluate == null) {
        break missingId;
      }

      // The root is cast only after the children are found, so a missing child is reported before
      // any ClassCastException from a root that is not a LinearLayoutCompat.
      return new ItemActivationEvaluateBinding((LinearLayoutCompat) rootView, ivItemEvaluate,
          tvItemEvaluate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
