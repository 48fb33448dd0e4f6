/*
 * Binds the item_card_query_result layout, rooted in a LinearLayoutCompat, to an object with typed
 * references to its four children: three AppCompatTextViews and one AppCompatImageView. inflate
 * builds the tree and calls bind. bind looks the children up in a fixed order and either returns a
 * fully populated binding or throws, naming the first child it could not find.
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

public final class ItemCardQueryResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView textBalance;

  @NonNull
  public final AppCompatTextView textDate;

  /**
   * Held as an AppCompatImageView, the only image child here, and looked up with that same type in
   * bind. Only image view methods apply to it.
   */
  @NonNull
  public final AppCompatImageView textFlag;

  @NonNull
  public final AppCompatTextView textType;

  private ItemCardQueryResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView textBalance, @NonNull AppCompatTextView textDate,
      @NonNull AppCompatImageView textFlag, @NonNull AppCompatTextView textType) {
    this.rootView = rootView;
    this.textBalance = textBalance;
    this.textDate = textDate;
    this.textFlag = textFlag;
    this.textType = textType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardQueryResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardQueryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. Adding to parent happens below, so bind
    // always receives the layout's own root, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_card_query_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardQueryResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Order matters only for the message. With text_date and text_type both missing, the break
    // happens at text_date, and only that id is reported.
    missingId: {
      id = R.id.text_balance;
      AppCompatTextView textBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.text_date;
      AppCompatTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_flag;
      AppCompatImageView textFlag = ViewBindings.findChildViewById(rootView, id);
      if (textFlag == null) {
        break missingId;
      }

      id = R.id.text_type;
      AppCompatTextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's LinearLayoutCompat root, and throws
      // ClassCastException for any other view type.
      return new ItemCardQueryResultBinding((LinearLayoutCompat) rootView, textBalance, textDate,
          textFlag, textType);
    }
    // Reached only by a break, so id is the first unfound child's id, which getResourceName turns
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
