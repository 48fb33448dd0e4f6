/*
 * Binds the item_sheet_type2 layout, whose root is a RelativeLayout, to a LinearLayout and a
 * TextView found by ID. inflate creates the root and passes it to bind. bind returns a holder only
 * when both IDs resolve and otherwise throws naming the missing one.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ItemSheetType2Binding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so binding a view of another type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutSheet;

  @NonNull
  public final TextView textSheetContent;

  private ItemSheetType2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutSheet, @NonNull TextView textSheetContent) {
    this.rootView = rootView;
    this.layoutSheet = layoutSheet;
    this.textSheetContent = textSheetContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSheetType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the view is added to parent afterward only when attachToParent is
   * true, which needs a non-null parent.
   */
  @NonNull
  public static ItemSheetType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sheet_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSheetType2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // layout_sheet is searched before text_sheet_content; a break leaves id at whichever lookup
    // returned null.
    missingId: {
      id = R.id.layout_sheet;
      LinearLayout layoutSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutSheet == null) {
        break missingId;
      }

      id = R.id.text_sheet_content;
      TextView textSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (textSheetContent == null) {
        break missingId;
      }

      return new ItemSheetType2Binding((RelativeLayout) rootView, layoutSheet, textSheetContent);
    }
    // Reached only after a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
