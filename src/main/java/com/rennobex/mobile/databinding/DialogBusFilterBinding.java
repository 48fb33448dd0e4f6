/*
 * Exposes the dialog_bus_filter layout's controls as typed fields: a query button, four check
 * boxes and three text views under a LinearLayoutCompat root. Both inflate overloads produce the
 * view tree and pass it to bind, which first casts the root and then checks the eight children in
 * field-name order: the button, check boxes four, one, three and two, then the title, cancel and
 * refresh texts. The first absent child ends the labeled block and becomes the reported ID; the
 * success path returns a holder whose fields never change.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class DialogBusFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * bgDialogFilter is the root view under a second name, the same object as rootView.
   */
  @NonNull
  public final LinearLayoutCompat bgDialogFilter;

  @NonNull
  public final AppCompatButton btnFilterQuery;

  /**
   * Fields are declared in name order, not numeric order: four, one, three, two.
   */
  @NonNull
  public final AppCompatCheckBox cbFilterFour;

  @NonNull
  public final AppCompatCheckBox cbFilterOne;

  @NonNull
  public final AppCompatCheckBox cbFilterThree;

  @NonNull
  public final AppCompatCheckBox cbFilterTwo;

  @NonNull
  public final AppCompatTextView tvFilterBusTitle;

  @NonNull
  public final AppCompatTextView tvFilterCancel;

  @NonNull
  public final AppCompatTextView tvFilterRefresh;

  /**
   * Four parameters share the type AppCompatCheckBox, so a swapped argument would still compile;
   * callers must keep this order.
   */
  private DialogBusFilterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat bgDialogFilter, @NonNull AppCompatButton btnFilterQuery,
      @NonNull AppCompatCheckBox cbFilterFour, @NonNull AppCompatCheckBox cbFilterOne,
      @NonNull AppCompatCheckBox cbFilterThree, @NonNull AppCompatCheckBox cbFilterTwo,
      @NonNull AppCompatTextView tvFilterBusTitle, @NonNull AppCompatTextView tvFilterCancel,
      @NonNull AppCompatTextView tvFilterRefresh) {
    this.rootView = rootView;
    this.bgDialogFilter = bgDialogFilter;
    this.btnFilterQuery = btnFilterQuery;
    this.cbFilterFour = cbFilterFour;
    this.cbFilterOne = cbFilterOne;
    this.cbFilterThree = cbFilterThree;
    this.cbFilterTwo = cbFilterTwo;
    this.tvFilterBusTitle = tvFilterBusTitle;
    this.tvFilterCancel = tvFilterCancel;
    this.tvFilterRefresh = tvFilterRefresh;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBusFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBusFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.dialog_bus_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBusFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException at
      // once, not the missing-view error.
      LinearLayoutCompat bgDialogFilter = (LinearLayoutCompat) rootView;

      id = R.id.btn_filter_query;
      AppCompatButton btnFilterQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterQuery == null) {
        break missingId;
      }

      id = R.id.cb_filter_four;
      // Each lookup searches the root's descendants; a child of the wrong class under this ID
      // throws ClassCastException on assignment.
      AppCompatCheckBox cbFilterFour = ViewBindings.findChildViewById(rootView, id);
      if (cbFilterFour == null) {
        break missingId;
      }

      id = R.id.cb_filter_one;
      AppCompatCheckBox cbFilterOne = ViewBindings.findChildViewById(rootView, id);
      if (cbFilterOne == null) {
        break missingId;
      }

      id = R.id.cb_filter_three;
      AppCompatCheckBox cbFilterThree = ViewBindings.findChildViewById(rootView, id);
      if (cbFilterThree == null) {
        break missingId;
      }

      id = R.id.cb_filter_two;
      AppCompatCheckBox cbFilterTwo = ViewBindings.findChildViewById(rootView, id);
      if (cbFilterTwo == null) {
        break missingId;
      }

      id = R.id.tv_filter_bus_title;
      AppCompatTextView tvFilterBusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterBusTitle == null) {
        break missingId;
      }

      id = R.id.tv_filter_cancel;
      AppCompatTextView tvFilterCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCancel == null) {
        break missingId;
      }

      id = R.id.tv_filter_refresh;
      AppCompatTextView tvFilterRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterRefresh == null) {
        break missingId;
      }

      // Arguments follow the constructor's name order, matching each check box local to its
      // like-named field.
      return new DialogBusFilterBinding((LinearLayoutCompat) rootView, bgDialogFilter,
          btnFilterQuery, cbFilterFour, cbFilterOne, cbFilterThree, cbFilterTwo, tvFilterBusTitle,
          tvFilterCancel, tvFilterRefresh);
    }
    // If the four check boxes are present but tv_filter_bus_title is absent, id is
    // R.id.tv_filter_bus_title when the block exits, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
