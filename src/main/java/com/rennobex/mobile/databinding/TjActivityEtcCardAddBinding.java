/*
 * Holds typed references to the three required views of the tj_activity_etc_card_add layout. They
 * are built by inflate, then bind, which looks up btn_submit, edit_card_number and
 * image_card_number_delete in that order and throws naming the first one missing.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class TjActivityEtcCardAddBinding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot and cast from the inflated view in bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatEditText editCardNumber;

  @NonNull
  public final AppCompatImageView imageCardNumberDelete;

  private TjActivityEtcCardAddBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatEditText editCardNumber,
      @NonNull AppCompatImageView imageCardNumberDelete) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editCardNumber = editCardNumber;
    this.imageCardNumberDelete = imageCardNumberDelete;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TjActivityEtcCardAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout parameters come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TjActivityEtcCardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attachToRoot is false; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.tj_activity_etc_card_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjActivityEtcCardAddBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    // If btn_submit is present but edit_card_number is absent, the break leaves id at
    // edit_card_number and image_card_number_delete is never looked up.
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edit_card_number;
      AppCompatEditText editCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (editCardNumber == null) {
        break missingId;
      }

      id = R.id.image_card_number_delete;
      AppCompatImageView imageCardNumberDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageCardNumberDelete == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // LinearLayoutCompat.
      return new TjActivityEtcCardAddBinding((LinearLayoutCompat) rootView, btnSubmit,
          editCardNumber, imageCardNumberDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
