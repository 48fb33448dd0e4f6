/*
 * Binds the dialog_park_location layout. inflate creates the views, and bind collects btnStartNav,
 * five more text views and the LinearLayoutCompat root. If any child cannot be found, bind throws
 * with that id's name.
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

public final class DialogParkLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnStartNav;

  /**
   * The root view itself, so it equals getRoot().
   */
  @NonNull
  public final LinearLayoutCompat llParkLocation;

  @NonNull
  public final AppCompatTextView tvParkAddress;

  @NonNull
  public final AppCompatTextView tvParkCharge;

  @NonNull
  public final AppCompatTextView tvParkDistance;

  @NonNull
  public final AppCompatTextView tvParkName;

  @NonNull
  public final AppCompatTextView tvParkPosition;

  private DialogParkLocationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnStartNav, @NonNull LinearLayoutCompat llParkLocation,
      @NonNull AppCompatTextView tvParkAddress, @NonNull AppCompatTextView tvParkCharge,
      @NonNull AppCompatTextView tvParkDistance, @NonNull AppCompatTextView tvParkName,
      @NonNull AppCompatTextView tvParkPosition) {
    this.rootView = rootView;
    this.btnStartNav = btnStartNav;
    this.llParkLocation = llParkLocation;
    this.tvParkAddress = tvParkAddress;
    this.tvParkCharge = tvParkCharge;
    this.tvParkDistance = tvParkDistance;
    this.tvParkName = tvParkName;
    this.tvParkPosition = tvParkPosition;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParkLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the result stands alone until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParkLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value as the layout root. A given parent only shapes
    // layout params, and addView below does the attaching. Passing true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.dialog_park_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogParkLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is left by break on the first null lookup. id then still holds the id
    // searched last, which the code after the block turns into the message.
    missingId: {
      id = R.id.btn_start_nav;
      AppCompatTextView btnStartNav = ViewBindings.findChildViewById(rootView, id);
      if (btnStartNav == null) {
        break missingId;
      }

      // Runs after the btn_start_nav check, so a layout missing that button reports the missing
      // view even when the root has the wrong type. Otherwise a wrong root fails here with
      // ClassCastException.
      LinearLayoutCompat llParkLocation = (LinearLayoutCompat) rootView;

      id = R.id.tv_park_address;
      AppCompatTextView tvParkAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvParkAddress == null) {
        break missingId;
      }

      // When several views are absent only the first in this order is named. With tv_park_charge
      // and tv_park_distance both missing, the error cites tv_park_charge.
      id = R.id.tv_park_charge;
      AppCompatTextView tvParkCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvParkCharge == null) {
        break missingId;
      }

      id = R.id.tv_park_distance;
      AppCompatTextView tvParkDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvParkDistance == null) {
        break missingId;
      }

      id = R.id.tv_park_name;
      AppCompatTextView tvParkName = ViewBindings.findChildViewById(rootView, id);
      if (tvParkName == null) {
        break missingId;
      }

      id = R.id.tv_park_position;
      AppCompatTextView tvParkPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvParkPosition == null) {
        break missingId;
      }

      return new DialogParkLocationBinding((LinearLayoutCompat) rootView, btnStartNav,
          llParkLocation, tvParkAddress, tvParkCharge, tvParkDistance, tvParkName, tvParkPosition);
    }
    // The resource name is looked up only on failure, so the success path builds no strings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
