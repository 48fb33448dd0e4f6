/*
 * Gives typed access to the views of the fragment_choice layout, so callers need no lookups of
 * their own. Both inflate overloads build the view tree and pass its root to bind. bind resolves
 * each required child id in a fixed order and builds the binding only when every one is found;
 * otherwise it throws an exception naming the first id that was missing. The root RelativeLayout
 * is held twice, as the private root and as llChoiceBg.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.FreeView;
import com.rennobex.mobile.widget.MarqueeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentChoiceBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as llChoiceBg.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FreeView fvHome;

  @NonNull
  public final AppCompatImageView ivHomeFloatBg;

  @NonNull
  public final AppCompatImageView ivHomeFloatClose;

  @NonNull
  public final AppCompatImageView ivTipsClose;

  /**
   * Holds the root view itself rather than a child, because bind takes it by cast instead of by id
   * lookup.
   */
  @NonNull
  public final RelativeLayout llChoiceBg;

  @NonNull
  public final LinearLayoutCompat llChoicePageBg;

  @NonNull
  public final LinearLayoutCompat llTips;

  @NonNull
  public final MarqueeTextView mtvTips;

  @NonNull
  public final SmartRefreshLayout refreshChoice;

  @NonNull
  public final NestedScrollView scrollHome;

  private FragmentChoiceBinding(@NonNull RelativeLayout rootView, @NonNull FreeView fvHome,
      @NonNull AppCompatImageView ivHomeFloatBg, @NonNull AppCompatImageView ivHomeFloatClose,
      @NonNull AppCompatImageView ivTipsClose, @NonNull RelativeLayout llChoiceBg,
      @NonNull LinearLayoutCompat llChoicePageBg, @NonNull LinearLayoutCompat llTips,
      @NonNull MarqueeTextView mtvTips, @NonNull SmartRefreshLayout refreshChoice,
      @NonNull NestedScrollView scrollHome) {
    this.rootView = rootView;
    this.fvHome = fvHome;
    this.ivHomeFloatBg = ivHomeFloatBg;
    this.ivHomeFloatClose = ivHomeFloatClose;
    this.ivTipsClose = ivTipsClose;
    this.llChoiceBg = llChoiceBg;
    this.llChoicePageBg = llChoicePageBg;
    this.llTips = llTips;
    this.mtvTips = mtvTips;
    this.refreshChoice = refreshChoice;
    this.scrollHome = scrollHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent's type, while the add itself is left to the next step.
    View root = inflater.inflate(R.layout.fragment_choice, parent, false);
    // The parent is dereferenced only on this branch, so a non-null parent is needed only when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id that failed. If
    // iv_tips_close is absent, the first three lookups succeed, id equals R.id.iv_tips_close at
    // the break, and the exception below names that id.
    missingId: {
      id = R.id.fv_Home;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null when nothing matches.
      FreeView fvHome = ViewBindings.findChildViewById(rootView, id);
      if (fvHome == null) {
        break missingId;
      }

      id = R.id.iv_home_float_bg;
      AppCompatImageView ivHomeFloatBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeFloatBg == null) {
        break missingId;
      }

      id = R.id.iv_home_float_close;
      AppCompatImageView ivHomeFloatClose = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeFloatClose == null) {
        break missingId;
      }

      id = R.id.iv_tips_close;
      AppCompatImageView ivTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsClose == null) {
        break missingId;
      }

      // No id is set here, so a failure can't be reported for this step. A lookup would also miss
      // the root, because only descendants are searched.
      RelativeLayout llChoiceBg = (RelativeLayout) rootView;

      id = R.id.ll__choice_page_bg;
      LinearLayoutCompat llChoicePageBg = ViewBindings.findChildViewById(rootView, id);
      if (llChoicePageBg == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayoutCompat llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.mtv_tips;
      MarqueeTextView mtvTips = ViewBindings.findChildViewById(rootView, id);
      if (mtvTips == null) {
        break missingId;
      }

      id = R.id.refresh_choice;
      SmartRefreshLayout refreshChoice = ViewBindings.findChildViewById(rootView, id);
      if (refreshChoice == null) {
        break missingId;
      }

      id = R.id.scroll_home;
      NestedScrollView scrollHome = ViewBindings.findChildViewById(rootView, id);
      if (scrollHome == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The cast assumes the layout's root is a
      // RelativeLayout.
      return new FragmentChoiceBinding((RelativeLayout) rootView, fvHome, ivHomeFloatBg,
          ivHomeFloatClose, ivTipsClose, llChoiceBg, llChoicePageBg, llTips, mtvTips, refreshChoice,
          scrollHome);
    }
    // getResourceName returns the full package:type/entry name of the id, which is more readable
    // in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
