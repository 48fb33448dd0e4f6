/*
 * Binds the multi-connect layout, whose root holds nine required children, among them a
 * RechargeProcessView, a NestedScrollView, a nested LinearLayoutCompat and several text views.
 * Both inflate overloads converge on bind. bind walks the nine IDs in a fixed order and keeps the
 * current one in id. When all are found it passes them to the private constructor in the same
 * order. The first null lookup breaks out and turns into a NullPointerException that names that
 * ID.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.ralnetec.mobile.widget.RechargeProcessView;

/**
 * Holding every child in a final field lets callers reach views directly, with no repeated lookups
 * after binding.
 */
public final class ActivityBaseMultConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Despite its name, btnReadCard is typed as AppCompatTextView, and the lookup in bind must
   * return that class for the assignment to succeed.
   */
  @NonNull
  public final AppCompatTextView btnReadCard;

  @NonNull
  public final AppCompatButton btnReadCardBottom;

  @NonNull
  public final LinearLayoutCompat llCardQueryMainCard;

  @NonNull
  public final AppCompatTextView readCardStatus;

  @NonNull
  public final RechargeProcessView rpvBaseConnect;

  @NonNull
  public final NestedScrollView svBaseConnect;

  @NonNull
  public final AppCompatTextView tvAccountBalance;

  @NonNull
  public final AppCompatTextView tvConnectModel;

  @NonNull
  public final AppCompatTextView tvMainCardNo;

  private ActivityBaseMultConnectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnReadCard, @NonNull AppCompatButton btnReadCardBottom,
      @NonNull LinearLayoutCompat llCardQueryMainCard, @NonNull AppCompatTextView readCardStatus,
      @NonNull RechargeProcessView rpvBaseConnect, @NonNull NestedScrollView svBaseConnect,
      @NonNull AppCompatTextView tvAccountBalance, @NonNull AppCompatTextView tvConnectModel,
      @NonNull AppCompatTextView tvMainCardNo) {
    this.rootView = rootView;
    this.btnReadCard = btnReadCard;
    this.btnReadCardBottom = btnReadCardBottom;
    this.llCardQueryMainCard = llCardQueryMainCard;
    this.readCardStatus = readCardStatus;
    this.rpvBaseConnect = rpvBaseConnect;
    this.svBaseConnect = svBaseConnect;
    this.tvAccountBalance = tvAccountBalance;
    this.tvConnectModel = tvConnectModel;
    this.tvMainCardNo = tvMainCardNo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument inflate with a null parent and false.
   */
  @NonNull
  public static ActivityBaseMultConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseMultConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true the next lines add root to
    // parent, which must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_base_mult_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseMultConnectBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The labeled block works as a goto on failure: any break jumps past the return to the throw
    // below. For example, if rpv_base_connect is missing, the first four lookups succeed and the
    // message names rpv_base_connect, while sv_base_connect and the rest are never searched.
    missingId: {
      id = R.id.btn_read_card;
      AppCompatTextView btnReadCard = ViewBindings.findChildViewById(rootView, id);
      if (btnReadCard == null) {
        break missingId;
      }

      id = R.id.btn_read_card_bottom;
      AppCompatButton btnReadCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnReadCardBottom == null) {
        break missingId;
      }

      id = R.id.ll_card_query_main_card;
      LinearLayoutCompat llCardQueryMainCard = ViewBindings.findChildViewById(rootView, id);
      if (llCardQueryMainCard == null) {
        break missingId;
      }

      id = R.id.read_card_status;
      AppCompatTextView readCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (readCardStatus == null) {
        break missingId;
      }

      id = R.id.rpv_base_connect;
      RechargeProcessView rpvBaseConnect = ViewBindings.findChildViewById(rootView, id);
      if (rpvBaseConnect == null) {
        break missingId;
      }

      id = R.id.sv_base_connect;
      NestedScrollView svBaseConnect = ViewBindings.findChildViewById(rootView, id);
      if (svBaseConnect == null) {
        break missingId;
      }

      id = R.id.tv_account_balance;
      AppCompatTextView tvAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBalance == null) {
        break missingId;
      }

      id = R.id.tv_connect_model;
      AppCompatTextView tvConnectModel = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectModel == null) {
        break missingId;
      }

      id = R.id.tv_main_card_no;
      AppCompatTextView tvMainCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMainCardNo == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since several parameters
      // share the type AppCompatTextView and a swap would still compile.
      return new ActivityBaseMultConnectBinding((LinearLayoutCompat) rootView, btnReadCard,
          btnReadCardBottom, llCardQueryMainCard, readCardStatus, rpvBaseConnect, svBaseConnect,
          tvAccountBalance, tvConnectModel, tvMainCardNo);
    }
    // The message names the failed ID by its resource name, not its integer value, and
    // getResourceName throws Resources.NotFoundException if that ID is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
