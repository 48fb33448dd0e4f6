/*
 * Binds the dialog_custom_icon layout, which uses plain framework widgets rather than AppCompat
 * ones: a LinearLayout root, three Buttons, an icon, title and message text views, and two row
 * containers. bind finds each child ID in turn and fails on the first missing one. The root is
 * taken by cast rather than lookup and stored twice, as rootView and as relativeLayout, so getRoot
 * and relativeLayout return the same object.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class DialogCustomIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final LinearLayout firstLine;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button neutralBtn;

  /**
   * Despite the name, a LinearLayout; bind fills it with the same object as rootView.
   */
  @NonNull
  public final LinearLayout relativeLayout;

  @NonNull
  public final LinearLayout secondLine;

  @NonNull
  public final TextView title;

  private DialogCustomIconBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull Button confirmBtn, @NonNull LinearLayout firstLine, @NonNull ImageView icon,
      @NonNull TextView message, @NonNull Button neutralBtn, @NonNull LinearLayout relativeLayout,
      @NonNull LinearLayout secondLine, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.firstLine = firstLine;
    this.icon = icon;
    this.message = message;
    this.neutralBtn = neutralBtn;
    this.relativeLayout = relativeLayout;
    this.secondLine = secondLine;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's LinearLayout root, which bind
    // casts and stores as both root and relativeLayout.
    View root = inflater.inflate(R.layout.dialog_custom_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomIconBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // findChildViewById searches the views beneath rootView, not rootView itself, so the root's
      // own ID cannot be resolved this way.
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.first_line;
      LinearLayout firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.neutral_btn;
      Button neutralBtn = ViewBindings.findChildViewById(rootView, id);
      if (neutralBtn == null) {
        break missingId;
      }

      // The root layout itself serves as relativeLayout.
      LinearLayout relativeLayout = (LinearLayout) rootView;

      // The root cast has already run by this point, so a root that is not a LinearLayout throws
      // ClassCastException before second_line and title are checked, even if they are missing.
      id = R.id.second_line;
      LinearLayout secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // relativeLayout fills both the rootView argument and the field of the same name, so no
      // further cast is needed here.
      return new DialogCustomIconBinding(relativeLayout, cancelBtn, confirmBtn, firstLine,
          icon, message, neutralBtn, relativeLayout, secondLine, title);
    }
    // id keeps the last ID tried; the root cast never changes it, so the message always names a
    // child lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
