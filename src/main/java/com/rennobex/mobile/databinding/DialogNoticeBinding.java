/*
 * Binds the views of the dialog_notice layout to typed fields. inflate creates the view tree,
 * optionally adds it to a parent, and passes it to bind. bind looks up each required child by id
 * and either builds the binding or throws an error that names the first id it could not find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.rennobex.mobile.R;

public final class DialogNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  /**
   * Same view object as the root returned by getRoot, because bind fills this field by a cast of
   * the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayoutCompat layout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvNoticeSize;

  @NonNull
  public final AppCompatTextView tvNoticeTotal;

  @NonNull
  public final ViewPager2 vpNotice;

  private DialogNoticeBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView btnCancel,
      @NonNull AppCompatTextView btnConfirm, @NonNull LinearLayoutCompat layout,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvNoticeSize,
      @NonNull AppCompatTextView tvNoticeTotal, @NonNull ViewPager2 vpNotice) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.layout = layout;
    this.title = title;
    this.tvNoticeSize = tvNoticeSize;
    this.tvNoticeTotal = tvNoticeTotal;
    this.vpNotice = vpNotice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout itself rather than the parent. A
    // given parent is used only to make the root's layout params, and attaching is done separately
    // below. If attachToParent is true while parent is null, addView throws.
    View root = inflater.inflate(R.layout.dialog_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the view that was
    // absent. Lookups run in field order and stop at the first miss.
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

      // If the root is of another type, this throws ClassCastException instead of the missing-view
      // error.
      LinearLayoutCompat layout = (LinearLayoutCompat) rootView;

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_notice_size;
      AppCompatTextView tvNoticeSize = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeSize == null) {
        break missingId;
      }

      id = R.id.tv_notice_total;
      AppCompatTextView tvNoticeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTotal == null) {
        break missingId;
      }

      id = R.id.vp_notice;
      ViewPager2 vpNotice = ViewBindings.findChildViewById(rootView, id);
      if (vpNotice == null) {
        break missingId;
      }

      return new DialogNoticeBinding((LinearLayoutCompat) rootView, btnCancel, btnConfirm, layout,
          title, tvNoticeSize, tvNoticeTotal, vpNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing btn_confirm yields "Missing required view with ID: " followed by its
    // resource name, such as <package>:id/btn_confirm.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
