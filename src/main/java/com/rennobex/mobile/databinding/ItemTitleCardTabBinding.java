/*
 * Binds the item_title_card_tab layout, holding its root LinearLayoutCompat and a single title
 * text view. Inflating routes through bind, which checks that the title ID exists under the root
 * before building the holder.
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

public final class ItemTitleCardTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvCardTabTitle;

  private ItemTitleCardTabBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvCardTabTitle) {
    this.rootView = rootView;
    this.tvCardTabTitle = tvCardTabTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false; the caller adds
   * the returned root.
   */
  @NonNull
  public static ItemTitleCardTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent ends in NullPointerException from addView.
   */
  @NonNull
  public static ItemTitleCardTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_title_card_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleCardTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tv_card_tab_title is not found below the root, control breaks here and falls through to
    // the exception.
    missingId: {
      id = R.id.tv_card_tab_title;
      AppCompatTextView tvCardTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTabTitle == null) {
        break missingId;
      }

      return new ItemTitleCardTabBinding((LinearLayoutCompat) rootView, tvCardTabTitle);
    }
    // The exception names the missing view by resource name rather than by the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
