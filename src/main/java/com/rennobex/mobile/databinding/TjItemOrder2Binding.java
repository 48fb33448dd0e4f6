/*
 * Binds the tj_item_order_2 layout, rooted in a FrameLayout, to an object holding fifteen child
 * views: three AppCompatButtons, two LinearLayoutCompat containers, four TableRows, four TextViews
 * and two AppCompatTextViews. The inflate overloads create the hierarchy and pass its root to
 * bind, which is also usable on a hierarchy inflated elsewhere. bind looks the children up in a
 * fixed sequence and constructs the binding only after all fifteen are found, so every field of an
 * instance is non-null and final. A single absent id aborts the whole binding with an exception
 * rather than yielding a partly filled object.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class TjItemOrder2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton buttonDelete;

  @NonNull
  public final LinearLayoutCompat buttonLayout;

  @NonNull
  public final AppCompatButton buttonPayment;

  @NonNull
  public final AppCompatButton buttonWriteLabelPostInfo;

  @NonNull
  public final LinearLayoutCompat layoutDetail;

  @NonNull
  public final TableRow trItemCardNum;

  @NonNull
  public final TableRow trItemDate;

  @NonNull
  public final TableRow trItemOrdernum;

  @NonNull
  public final TableRow trItemPayCount;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final TextView tvItemCardNum;

  @NonNull
  public final TextView tvItemDate;

  @NonNull
  public final TextView tvItemOrdernum;

  @NonNull
  public final TextView tvItemPayCount;

  @NonNull
  public final AppCompatTextView tvType;

  /**
   * Arguments are positional and many share a type (three buttons, four TableRows, four
   * TextViews), so bind must pass them in exactly this order. Swapping two of the same type still
   * compiles but leaves the fields pointing at the wrong views.
   */
  private TjItemOrder2Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton buttonDelete, @NonNull LinearLayoutCompat buttonLayout,
      @NonNull AppCompatButton buttonPayment, @NonNull AppCompatButton buttonWriteLabelPostInfo,
      @NonNull LinearLayoutCompat layoutDetail, @NonNull TableRow trItemCardNum,
      @NonNull TableRow trItemDate, @NonNull TableRow trItemOrdernum,
      @NonNull TableRow trItemPayCount, @NonNull AppCompatTextView tvHint,
      @NonNull TextView tvItemCardNum, @NonNull TextView tvItemDate,
      @NonNull TextView tvItemOrdernum, @NonNull TextView tvItemPayCount,
      @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonLayout = buttonLayout;
    this.buttonPayment = buttonPayment;
    this.buttonWriteLabelPostInfo = buttonWriteLabelPostInfo;
    this.layoutDetail = layoutDetail;
    this.trItemCardNum = trItemCardNum;
    this.trItemDate = trItemDate;
    this.trItemOrdernum = trItemOrdernum;
    this.trItemPayCount = trItemPayCount;
    this.tvHint = tvHint;
    this.tvItemCardNum = tvItemCardNum;
    this.tvItemDate = tvItemDate;
    this.tvItemOrdernum = tvItemOrdernum;
    this.tvItemPayCount = tvItemPayCount;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TjItemOrder2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TjItemOrder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only shapes the layout params.
    // addView below attaches on request and throws NullPointerException when attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.tj_item_order_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjItemOrder2Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.button_delete;
      // Each typed assignment casts what the lookup found, so a button_delete of another view type
      // throws ClassCastException instead of the missing-view exception.
      AppCompatButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayoutCompat buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.button_payment;
      AppCompatButton buttonPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayment == null) {
        break missingId;
      }

      id = R.id.button_write_label_post_info;
      AppCompatButton buttonWriteLabelPostInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonWriteLabelPostInfo == null) {
        break missingId;
      }

      id = R.id.layout_detail;
      LinearLayoutCompat layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      // The id names mix underscores with camel case, as in tr_item_cardNum, and the R.id
      // constants here carry that same spelling.
      id = R.id.tr_item_cardNum;
      TableRow trItemCardNum = ViewBindings.findChildViewById(rootView, id);
      if (trItemCardNum == null) {
        break missingId;
      }

      id = R.id.tr_item_date;
      TableRow trItemDate = ViewBindings.findChildViewById(rootView, id);
      if (trItemDate == null) {
        break missingId;
      }

      id = R.id.tr_item_ordernum;
      TableRow trItemOrdernum = ViewBindings.findChildViewById(rootView, id);
      if (trItemOrdernum == null) {
        break missingId;
      }

      id = R.id.tr_item_payCount;
      TableRow trItemPayCount = ViewBindings.findChildViewById(rootView, id);
      if (trItemPayCount == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_item_cardNum;
      TextView tvItemCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCardNum == null) {
        break missingId;
      }

      id = R.id.tv_item_date;
      TextView tvItemDate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDate == null) {
        break missingId;
      }

      id = R.id.tv_item_ordernum;
      TextView tvItemOrdernum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOrdernum == null) {
        break missingId;
      }

      id = R.id.tv_item_payCount;
      TextView tvItemPayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPayCount == null) {
        break missingId;
      }

      id = R.id.tv_type;
      // tv_type is looked up last, so its absence is reported only once all fourteen earlier
      // children have been found.
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; a root of another type throws
      // ClassCastException after all fifteen lookups have succeeded.
      return new TjItemOrder2Binding((FrameLayout) rootView, buttonDelete, buttonLayout,
          buttonPayment, buttonWriteLabelPostInfo, layoutDetail, trItemCardNum, trItemDate,
          trItemOrdernum, trItemPayCount, tvHint, tvItemCardNum, tvItemDate, tvItemOrdernum,
          tvItemPayCount, tvType);
    }
    // Worked case: if tv_hint is absent, the nine lookups from button_delete to tr_item_payCount
    // succeed, id is set to R.id.tv_hint, and the break lands here. The message names tv_hint, and
    // the five lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
