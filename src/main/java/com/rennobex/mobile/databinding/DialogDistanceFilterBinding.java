/*
 * Wraps the dialog_distance_filter layout in an object with one final field per view: a
 * LinearLayoutCompat root and four text views. Callers either inflate the layout with an inflate
 * overload or pass an inflated root to bind, and both paths end in bind. bind checks that every
 * required child exists before it builds the holder. The root also fills llDistanceBg, so that
 * field and rootView point to the same view.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class DialogDistanceFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by searching
   * its children.
   */
  @NonNull
  public final LinearLayoutCompat llDistanceBg;

  @NonNull
  public final AppCompatTextView tvItemDistance1;

  @NonNull
  public final AppCompatTextView tvItemDistance3;

  @NonNull
  public final AppCompatTextView tvItemDistance6;

  @NonNull
  public final AppCompatTextView tvItemDistanceAll;

  private DialogDistanceFilterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llDistanceBg, @NonNull AppCompatTextView tvItemDistance1,
      @NonNull AppCompatTextView tvItemDistance3, @NonNull AppCompatTextView tvItemDistance6,
      @NonNull AppCompatTextView tvItemDistanceAll) {
    this.rootView = rootView;
    this.llDistanceBg = llDistanceBg;
    this.tvItemDistance1 = tvItemDistance1;
    this.tvItemDistance3 = tvItemDistance3;
    this.tvItemDistance6 = tvItemDistance6;
    this.tvItemDistanceAll = tvItemDistanceAll;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDistanceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDistanceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root from it, while false
    // leaves attaching to the next step.
    View root = inflater.inflate(R.layout.dialog_distance_filter, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDistanceFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If the root is not a LinearLayoutCompat, this cast throws ClassCastException before any
      // child is looked up.
      LinearLayoutCompat llDistanceBg = (LinearLayoutCompat) rootView;

      // id is set before each lookup, so after a break it names the view that was missing.
      id = R.id.tv_item_distance_1;
      AppCompatTextView tvItemDistance1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDistance1 == null) {
        break missingId;
      }

      id = R.id.tv_item_distance_3;
      AppCompatTextView tvItemDistance3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDistance3 == null) {
        break missingId;
      }

      id = R.id.tv_item_distance_6;
      AppCompatTextView tvItemDistance6 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDistance6 == null) {
        break missingId;
      }

      id = R.id.tv_item_distance_all;
      AppCompatTextView tvItemDistanceAll = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDistanceAll == null) {
        break missingId;
      }

      return new DialogDistanceFilterBinding((LinearLayoutCompat) rootView, llDistanceBg,
          tvItemDistance1, tvItemDistance3, tvItemDistance6, tvItemDistanceAll);
    }
    // For example, if tv_item_distance_3 is absent, id still holds R.id.tv_item_distance_3, and
    // the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
