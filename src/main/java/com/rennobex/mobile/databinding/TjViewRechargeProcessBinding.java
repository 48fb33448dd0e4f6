/*
 * Binds the tj_view_recharge_process layout to typed fields: inflate builds the view tree, then
 * bind finds eleven child views by id and wraps them with the root in an immutable holder. The
 * constructor is private, so callers go through inflate or bind, and any instance they get has
 * every field resolved and non-null. If a child id is absent, bind throws at the first missing
 * view and names it, rather than returning a partial holder.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

/**
 * Each public field refers directly to a view in the inflated tree, so changes made through a
 * field apply to the live view rather than to a copy.
 */
public final class TjViewRechargeProcessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView processDesc1;

  @NonNull
  public final TextView processDesc2;

  @NonNull
  public final TextView processDesc3;

  @NonNull
  public final AppCompatImageView processLine1;

  @NonNull
  public final AppCompatImageView processLine2;

  @NonNull
  public final RelativeLayout processView1;

  @NonNull
  public final RelativeLayout processView2;

  @NonNull
  public final RelativeLayout processView3;

  @NonNull
  public final AppCompatImageView processViewBg1;

  @NonNull
  public final AppCompatImageView processViewBg2;

  @NonNull
  public final AppCompatImageView processViewBg3;

  private TjViewRechargeProcessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView processDesc1, @NonNull TextView processDesc2,
      @NonNull TextView processDesc3, @NonNull AppCompatImageView processLine1,
      @NonNull AppCompatImageView processLine2, @NonNull RelativeLayout processView1,
      @NonNull RelativeLayout processView2, @NonNull RelativeLayout processView3,
      @NonNull AppCompatImageView processViewBg1, @NonNull AppCompatImageView processViewBg2,
      @NonNull AppCompatImageView processViewBg3) {
    this.rootView = rootView;
    this.processDesc1 = processDesc1;
    this.processDesc2 = processDesc2;
    this.processDesc3 = processDesc3;
    this.processLine1 = processLine1;
    this.processLine2 = processLine2;
    this.processView1 = processView1;
    this.processView2 = processView2;
    this.processView3 = processView3;
    this.processViewBg1 = processViewBg1;
    this.processViewBg2 = processViewBg2;
    this.processViewBg3 = processViewBg3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TjViewRechargeProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TjViewRechargeProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left false here and done by addView below, so one code path serves both cases.
    View root = inflater.inflate(R.layout.tj_view_recharge_process, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned holder wraps the same root that now sits in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static TjViewRechargeProcessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that failed;
    // lookups run in this fixed order and stop at the first null.
    missingId: {
      id = R.id.process_desc_1;
      TextView processDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (processDesc1 == null) {
        break missingId;
      }

      id = R.id.process_desc_2;
      TextView processDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (processDesc2 == null) {
        break missingId;
      }

      id = R.id.process_desc_3;
      TextView processDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (processDesc3 == null) {
        break missingId;
      }

      id = R.id.process_line_1;
      AppCompatImageView processLine1 = ViewBindings.findChildViewById(rootView, id);
      if (processLine1 == null) {
        break missingId;
      }

      id = R.id.process_line_2;
      AppCompatImageView processLine2 = ViewBindings.findChildViewById(rootView, id);
      if (processLine2 == null) {
        break missingId;
      }

      id = R.id.process_view1;
      RelativeLayout processView1 = ViewBindings.findChildViewById(rootView, id);
      if (processView1 == null) {
        break missingId;
      }

      id = R.id.process_view2;
      RelativeLayout processView2 = ViewBindings.findChildViewById(rootView, id);
      if (processView2 == null) {
        break missingId;
      }

      id = R.id.process_view3;
      RelativeLayout processView3 = ViewBindings.findChildViewById(rootView, id);
      if (processView3 == null) {
        break missingId;
      }

      id = R.id.process_view_bg_1;
      AppCompatImageView processViewBg1 = ViewBindings.findChildViewById(rootView, id);
      if (processViewBg1 == null) {
        break missingId;
      }

      id = R.id.process_view_bg_2;
      AppCompatImageView processViewBg2 = ViewBindings.findChildViewById(rootView, id);
      if (processViewBg2 == null) {
        break missingId;
      }

      id = R.id.process_view_bg_3;
      AppCompatImageView processViewBg3 = ViewBindings.findChildViewById(rootView, id);
      if (processViewBg3 == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new TjViewRechargeProcessBinding((RelativeLayout) rootView, processDesc1, processDesc2,
          processDesc3, processLine1, processLine2, processView1, processView2, processView3,
          processViewBg1, processViewBg2, processViewBg3);
    }
    // Turns the numeric id into its full resource name so the message names the view; for example,
    // if process_line_2 is absent, the first four lookups succeed, id is set to process_line_2,
    // and the name reads package:id/process_line_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
