/*
 * Binds the item_trans_date layout, whose LinearLayoutCompat root contains a nested
 * LinearLayoutCompat and two text views. The inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent, and then hand the root to bind. bind looks up the
 * three children in order, and a missing one ends in a NullPointerException naming that id. A
 * successful bind captures all four views in final fields.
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

public final class ItemTransDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A container separate from the root, found by id like the text views, so the layout must give
   * it ll_item_trans_date.
   */
  @NonNull
  public final LinearLayoutCompat llItemTransDate;

  @NonNull
  public final AppCompatTextView tvItemTransDate;

  @NonNull
  public final AppCompatTextView tvItemTransWeek;

  private ItemTransDateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llItemTransDate, @NonNull AppCompatTextView tvItemTransDate,
      @NonNull AppCompatTextView tvItemTransWeek) {
    this.rootView = rootView;
    this.llItemTransDate = llItemTransDate;
    this.tvItemTransDate = tvItemTransDate;
    this.tvItemTransWeek = tvItemTransWeek;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the one-argument form never touches a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trans_date, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Three checks guard construction. The first null result jumps past the return to the
    // exception code, carrying its id.
    missingId: {
      id = R.id.ll_item_trans_date;
      LinearLayoutCompat llItemTransDate = ViewBindings.findChildViewById(rootView, id);
      if (llItemTransDate == null) {
        break missingId;
      }

      id = R.id.tv_item_trans_date;
      AppCompatTextView tvItemTransDate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTransDate == null) {
        break missingId;
      }

      id = R.id.tv_item_trans_week;
      AppCompatTextView tvItemTransWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTransWeek == null) {
        break missingId;
      }

      // All three lookups succeeded by this point; the cast on rootView is the remaining
      // requirement.
      return new ItemTransDateBinding((LinearLayoutCompat) rootView, llItemTransDate, tvItemTransDate,
          tvItemTransWeek);
    }
    // Turns the numeric id into its resource name so that the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
