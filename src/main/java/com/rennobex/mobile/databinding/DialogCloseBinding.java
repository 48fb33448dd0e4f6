/*
 * Binds the dialog_close layout to typed fields so callers reach its eleven child views without
 * repeated lookups. The inflate overloads build the view tree from the layout resource and hand
 * the root to bind. bind finds each required child by ID, casts the root to ScrollView and stores
 * everything in one instance whose fields are final. A layout lacking any listed ID makes bind
 * throw rather than return a partial binding, so once an instance exists none of its fields is
 * null.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

/**
 * The constructor is private, so bind is the only way to build an instance, and every field is set
 * exactly once there.
 */
public final class DialogCloseBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot with its concrete
   * ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final AppCompatTextView btnNeutral;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayoutCompat layout;

  @NonNull
  public final LinearLayoutCompat rlMessage;

  @NonNull
  public final AppCompatTextView tvDialogTips;

  @NonNull
  public final AppCompatTextView tvNeedDealtWith;

  @NonNull
  public final AppCompatTextView tvOrderNo;

  @NonNull
  public final AppCompatTextView tvOrderType;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogCloseBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatTextView btnConfirm, @NonNull AppCompatTextView btnNeutral,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayoutCompat layout,
      @NonNull LinearLayoutCompat rlMessage, @NonNull AppCompatTextView tvDialogTips,
      @NonNull AppCompatTextView tvNeedDealtWith, @NonNull AppCompatTextView tvOrderNo,
      @NonNull AppCompatTextView tvOrderType, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnNeutral = btnNeutral;
    this.ivClose = ivClose;
    this.layout = layout;
    this.rlMessage = rlMessage;
    this.tvDialogTips = tvDialogTips;
    this.tvNeedDealtWith = tvNeedDealtWith;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderType = tvOrderType;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers can use scroll-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes from the XML have no container to
   * resolve against and are dropped.
   */
  @NonNull
  public static DialogCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * directly.
   */
  @NonNull
  public static DialogCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own top view; with true it would
    // return parent, and bind would search under the wrong view and cast the wrong object.
    View root = inflater.inflate(R.layout.dialog_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_neutral;
      AppCompatTextView btnNeutral = ViewBindings.findChildViewById(rootView, id);
      if (btnNeutral == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayoutCompat layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.rl_message;
      LinearLayoutCompat rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tips;
      AppCompatTextView tvDialogTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTips == null) {
        break missingId;
      }

      id = R.id.tv_need_dealt_with;
      AppCompatTextView tvNeedDealtWith = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedDealtWith == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      AppCompatTextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      AppCompatTextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if bind
      // is given a root that is not a ScrollView.
      return new DialogCloseBinding((ScrollView) rootView, btnCancel, btnConfirm, btnNeutral,
          ivClose, layout, rlMessage, tvDialogTips, tvNeedDealtWith, tvOrderNo, tvOrderType,
          tvTitle);
    }
    // id still holds the ID whose lookup failed, so a missing tv_order_no is reported by its full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between layout and binding is reported here at bind time, instead of surfacing
    // later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
