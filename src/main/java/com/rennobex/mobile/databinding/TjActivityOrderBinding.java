/*
 * Binds the tj_activity_order layout to final, typed fields for two RelativeLayout groups with
 * their image and text views, a FrameLayout and a ViewPager2. inflate creates the layout and
 * passes its root to bind, while bind on its own wraps a root that already exists. bind resolves
 * the eight required ids in declaration order, stops at the first one it cannot find, and throws
 * with that id's resource name, so a returned binding never holds a null view.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rennobex.mobile.R;

public final class TjActivityOrderBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its RelativeLayout type, so callers need no cast when they set it
   * as content.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivFinished;

  @NonNull
  public final AppCompatImageView ivUnfinished;

  @NonNull
  public final RelativeLayout layoutFinished;

  @NonNull
  public final RelativeLayout layoutUnfinished;

  @NonNull
  public final FrameLayout select;

  @NonNull
  public final AppCompatTextView tvFinished;

  @NonNull
  public final AppCompatTextView tvUnfinished;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Called only from bind, after every argument has passed its null check.
   */
  private TjActivityOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivFinished, @NonNull AppCompatImageView ivUnfinished,
      @NonNull RelativeLayout layoutFinished, @NonNull RelativeLayout layoutUnfinished,
      @NonNull FrameLayout select, @NonNull AppCompatTextView tvFinished,
      @NonNull AppCompatTextView tvUnfinished, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.ivFinished = ivFinished;
    this.ivUnfinished = ivUnfinished;
    this.layoutFinished = layoutFinished;
    this.layoutUnfinished = layoutUnfinished;
    this.select = select;
    this.tvFinished = tvFinished;
    this.tvUnfinished = tvUnfinished;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static TjActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false keeps the returned view the layout root, which bind needs
   * for its id lookups; attaching to parent is done afterwards by hand. attachToParent true with a
   * null parent fails at addView.
   */
  @NonNull
  public static TjActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tj_activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TjActivityOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that was
    // missing and not one found earlier.
    missingId: {
      id = R.id.iv_finished;
      AppCompatImageView ivFinished = ViewBindings.findChildViewById(rootView, id);
      if (ivFinished == null) {
        break missingId;
      }

      id = R.id.iv_unfinished;
      AppCompatImageView ivUnfinished = ViewBindings.findChildViewById(rootView, id);
      if (ivUnfinished == null) {
        break missingId;
      }

      id = R.id.layout_finished;
      RelativeLayout layoutFinished = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinished == null) {
        break missingId;
      }

      id = R.id.layout_unfinished;
      RelativeLayout layoutUnfinished = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnfinished == null) {
        break missingId;
      }

      // Example: if the four views before this are present but select is missing, id holds
      // R.id.select when the block is left, and tv_finished, tv_unfinished and viewpager are never
      // looked up.
      id = R.id.select;
      FrameLayout select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.tv_finished;
      AppCompatTextView tvFinished = ViewBindings.findChildViewById(rootView, id);
      if (tvFinished == null) {
        break missingId;
      }

      id = R.id.tv_unfinished;
      AppCompatTextView tvUnfinished = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfinished == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Needs rootView to really be a RelativeLayout; any other type fails this cast with
      // ClassCastException after every lookup has succeeded.
      return new TjActivityOrderBinding((RelativeLayout) rootView, ivFinished, ivUnfinished,
          layoutFinished, layoutUnfinished, select, tvFinished, tvUnfinished, viewpager);
    }
    // Only a break reaches this point; the message carries the resource name of the first missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
