/*
 * Binds a card list item layout, rooted in a LinearLayoutCompat, to nine typed views: the root
 * itself under a second name, plus eight children. The children are a checkbox, two images and
 * five text views. bind exposes the root directly and looks up the other eight by id. It then
 * either builds an immutable instance or throws a NullPointerException naming the first id not
 * found.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class TjItemEtcCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both, so changes through
   * either field affect the same layout.
   */
  @NonNull
  public final LinearLayoutCompat cardChangeParent;

  @NonNull
  public final AppCompatTextView etcChangeCarNum;

  @NonNull
  public final AppCompatCheckBox etcChangeCb;

  @NonNull
  public final AppCompatImageView imageLogo;

  @NonNull
  public final AppCompatImageView ivCardBg;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView textCardNo;

  @NonNull
  public final AppCompatTextView textCardType;

  @NonNull
  public final AppCompatTextView tvLowValue;

  private TjItemEtcCardListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat cardChangeParent,
      @NonNull AppCompatTextView etcChangeCarNum, @NonNull AppCompatCheckBox etcChangeCb,
      @NonNull AppCompatImageView imageLogo, @NonNull AppCompatImageView ivCardBg,
      @NonNull AppCompatTextView text1, @NonNull AppCompatTextView textCardNo,
      @NonNull AppCompatTextView textCardType, @NonNull AppCompatTextView tvLowValue) {
    this.rootView = rootView;
    this.cardChangeParent = cardChangeParent;
    this.etcChangeCarNum = etcChangeCarNum;
    this.etcChangeCb = etcChangeCb;
    this.imageLogo = imageLogo;
    this.ivCardBg = ivCardBg;
    this.text1 = text1;
    this.textCardNo = textCardNo;
    this.textCardType = textCardType;
    this.tvLowValue = tvLowValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TjItemEtcCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TjItemEtcCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root, not the parent, reaches bind. The parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.tj_item_etc_card_list, parent, false);
    // parent must be non-null here, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjItemEtcCardListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as cardChangeParent without a lookup, because findChildViewById searches
      // only children and would not match the root. This cast runs before any child check, so a
      // root of the wrong type throws ClassCastException even when children are also missing.
      LinearLayoutCompat cardChangeParent = (LinearLayoutCompat) rootView;
      // Here etc_change_car_num is a text view, whereas the add-card binding binds the same id as
      // a RelativeLayout. Each layout must use the type its binding declares.
      id = R.id.etc_change_car_num;
      AppCompatTextView etcChangeCarNum = ViewBindings.findChildViewById(rootView, id);
      if (etcChangeCarNum == null) {
        break missingId;
      }

      id = R.id.etc_change_cb;
      AppCompatCheckBox etcChangeCb = ViewBindings.findChildViewById(rootView, id);
      if (etcChangeCb == null) {
        break missingId;
      }

      id = R.id.image_logo;
      AppCompatImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.iv_card_bg;
      AppCompatImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.text1;
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_card_no;
      AppCompatTextView textCardNo = ViewBindings.findChildViewById(rootView, id);
      if (textCardNo == null) {
        break missingId;
      }

      id = R.id.text_card_type;
      AppCompatTextView textCardType = ViewBindings.findChildViewById(rootView, id);
      if (textCardType == null) {
        break missingId;
      }

      id = R.id.tv_low_value;
      AppCompatTextView tvLowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLowValue == null) {
        break missingId;
      }

      // All eight lookups have passed. The root is passed twice, once as rootView and once as
      // cardChangeParent.
      return new TjItemEtcCardListBinding((LinearLayoutCompat) rootView, cardChangeParent,
          etcChangeCarNum, etcChangeCb, imageLogo, ivCardBg, text1, textCardNo, textCardType,
          tvLowValue);
    }
    // id still holds the failed lookup here. For example, if only tv_low_value is absent, id is
    // that view's id, and it is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
