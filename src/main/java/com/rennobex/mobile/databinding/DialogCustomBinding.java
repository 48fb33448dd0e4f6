/*
 * Binds the dialog_custom layout, a ScrollView root with a title, message text, three text-view
 * buttons, a checkbox and three containers. The inflate overloads produce the tree, and bind
 * resolves the nine child IDs one after another. The first ID that cannot be found ends the search
 * and is reported by name in a NullPointerException. After a successful bind, callers read the
 * public final fields and reach the ScrollView through getRoot.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class DialogCustomBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final AppCompatTextView btnNeutral;

  /**
   * Typed as AppCompatCheckBox so its checked state can be read directly; a view of another type
   * under this ID makes bind fail with ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox cbDialogNotTips;

  @NonNull
  public final LinearLayoutCompat layout;

  @NonNull
  public final LinearLayoutCompat llBtnBg;

  @NonNull
  public final AppCompatTextView message;

  /**
   * A RelativeLayout here, while rl_message is a LinearLayoutCompat in the close dialog; each
   * binding types the ID after its own layout.
   */
  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final AppCompatTextView title;

  private DialogCustomBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatTextView btnConfirm, @NonNull AppCompatTextView btnNeutral,
      @NonNull AppCompatCheckBox cbDialogNotTips, @NonNull LinearLayoutCompat layout,
      @NonNull LinearLayoutCompat llBtnBg, @NonNull AppCompatTextView message,
      @NonNull RelativeLayout rlMessage, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnNeutral = btnNeutral;
    this.cbDialogNotTips = cbDialogNotTips;
    this.layout = layout;
    this.llBtnBg = llBtnBg;
    this.message = message;
    this.rlMessage = rlMessage;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are dropped, and the caller decides where the
    // returned root is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom, parent, false);
    // parent must be non-null when this branch runs, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Nine lookups are needed, and only a successful pass through all of them reaches the
    // constructor call at the end of this block.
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

      id = R.id.cb_dialog_not_tips;
      AppCompatCheckBox cbDialogNotTips = ViewBindings.findChildViewById(rootView, id);
      if (cbDialogNotTips == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayoutCompat layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ll_btn_bg;
      LinearLayoutCompat llBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (llBtnBg == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.rl_message;
      RelativeLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs last, so a wrong root type is reported only after all nine children have
      // been found.
      return new DialogCustomBinding((ScrollView) rootView, btnCancel, btnConfirm, btnNeutral,
          cbDialogNotTips, layout, llBtnBg, message, rlMessage, title);
    }
    // id is the last ID assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
