/*
 * Wraps the root of the tj_activity_order_paydetail layout and seven required children: a TableRow
 * and six text views. inflate creates the layout and delegates to bind, which searches for each id
 * in the order the fields are declared. A lookup that returns null ends the search at once and
 * throws a NullPointerException naming that id, so the private constructor only ever receives
 * non-null views. After construction the fields are final and never reassigned.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class TjActivityOrderPaydetailBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot with its LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Held as a TableRow apart from tvOrderPayWay, so the whole row and the text inside it can be
   * reached on their own.
   */
  @NonNull
  public final TableRow trOrderPayWay;

  @NonNull
  public final AppCompatTextView tvOrderPayCardid;

  @NonNull
  public final AppCompatTextView tvOrderPayCount;

  @NonNull
  public final AppCompatTextView tvOrderPayDate;

  @NonNull
  public final AppCompatTextView tvOrderPayName;

  @NonNull
  public final AppCompatTextView tvOrderPayOrderno;

  @NonNull
  public final AppCompatTextView tvOrderPayWay;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private TjActivityOrderPaydetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TableRow trOrderPayWay, @NonNull AppCompatTextView tvOrderPayCardid,
      @NonNull AppCompatTextView tvOrderPayCount, @NonNull AppCompatTextView tvOrderPayDate,
      @NonNull AppCompatTextView tvOrderPayName, @NonNull AppCompatTextView tvOrderPayOrderno,
      @NonNull AppCompatTextView tvOrderPayWay) {
    this.rootView = rootView;
    this.trOrderPayWay = trOrderPayWay;
    this.tvOrderPayCardid = tvOrderPayCardid;
    this.tvOrderPayCount = tvOrderPayCount;
    this.tvOrderPayDate = tvOrderPayDate;
    this.tvOrderPayName = tvOrderPayName;
    this.tvOrderPayOrderno = tvOrderPayOrderno;
    this.tvOrderPayWay = tvOrderPayWay;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the new root stays detached.
   */
  @NonNull
  public static TjActivityOrderPaydetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for layout params, since attachToRoot is always false; the
   * root is then added to parent when attachToParent is true, which requires parent to be
   * non-null.
   */
  @NonNull
  public static TjActivityOrderPaydetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tj_activity_order_paydetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjActivityOrderPaydetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each break jumps past the return to the exception code, so only the first missing view is
    // ever reported.
    missingId: {
      id = R.id.tr_order_pay_way;
      TableRow trOrderPayWay = ViewBindings.findChildViewById(rootView, id);
      if (trOrderPayWay == null) {
        break missingId;
      }

      id = R.id.tv_order_pay_cardid;
      AppCompatTextView tvOrderPayCardid = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayCardid == null) {
        break missingId;
      }

      id = R.id.tv_order_pay_count;
      AppCompatTextView tvOrderPayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayCount == null) {
        break missingId;
      }

      // Example: with tr_order_pay_way, tv_order_pay_cardid and tv_order_pay_count found, a
      // missing tv_order_pay_date leaves id at R.id.tv_order_pay_date, and the last three lookups
      // are skipped.
      id = R.id.tv_order_pay_date;
      AppCompatTextView tvOrderPayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayDate == null) {
        break missingId;
      }

      id = R.id.tv_order_pay_name;
      AppCompatTextView tvOrderPayName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayName == null) {
        break missingId;
      }

      id = R.id.tv_order_pay_orderno;
      AppCompatTextView tvOrderPayOrderno = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayOrderno == null) {
        break missingId;
      }

      id = R.id.tv_order_pay_way;
      AppCompatTextView tvOrderPayWay = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayWay == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayoutCompat, even though every child
      // lookup succeeded.
      return new TjActivityOrderPaydetailBinding((LinearLayoutCompat) rootView, trOrderPayWay,
          tvOrderPayCardid, tvOrderPayCount, tvOrderPayDate, tvOrderPayName, tvOrderPayOrderno,
          tvOrderPayWay);
    }
    // getResourceName converts the failed numeric id into its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
