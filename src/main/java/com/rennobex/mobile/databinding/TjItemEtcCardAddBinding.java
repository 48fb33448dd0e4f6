/*
 * Binds an add-card item layout, rooted in a RelativeLayout, to three typed children: a nested
 * RelativeLayout, an AppCompatImageView and an AppCompatTextView. bind resolves each id in turn,
 * then either builds an immutable instance or throws a NullPointerException naming the first id
 * that no child carries.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class TjItemEtcCardAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * etc_change_car_num is bound here as a RelativeLayout, while the card list binding binds the
   * same id as a text view. Each binding expects the type used in its own layout, and a mismatch
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout etcChangeCarNum;

  @NonNull
  public final AppCompatImageView ivAddCard;

  @NonNull
  public final AppCompatTextView tvAddCardTips;

  private TjItemEtcCardAddBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout etcChangeCarNum, @NonNull AppCompatImageView ivAddCard,
      @NonNull AppCompatTextView tvAddCardTips) {
    this.rootView = rootView;
    this.etcChangeCarNum = etcChangeCarNum;
    this.ivAddCard = ivAddCard;
    this.tvAddCardTips = tvAddCardTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TjItemEtcCardAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TjItemEtcCardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so bind gets the layout root. The parent, if any,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.tj_item_etc_card_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjItemEtcCardAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the child that was not found.
      id = R.id.etc_change_car_num;
      RelativeLayout etcChangeCarNum = ViewBindings.findChildViewById(rootView, id);
      if (etcChangeCarNum == null) {
        break missingId;
      }

      id = R.id.iv_add_card;
      AppCompatImageView ivAddCard = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCard == null) {
        break missingId;
      }

      id = R.id.tv_add_card_tips;
      AppCompatTextView tvAddCardTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCardTips == null) {
        break missingId;
      }

      // Only reached once all three children exist. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new TjItemEtcCardAddBinding((RelativeLayout) rootView, etcChangeCarNum, ivAddCard,
          tvAddCardTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
