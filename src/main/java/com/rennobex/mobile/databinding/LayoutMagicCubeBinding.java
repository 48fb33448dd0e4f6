/*
 * Binds a layout whose root is a CornersLinearLayout, with title views (a CornersRelativeLayout, a
 * LinearLayoutCompat, an image and a text view), matching 'more' views without the relative
 * layout, and a RelativeLayout body. Both inflate methods end in bind, which may also take a root
 * inflated elsewhere from the same layout. bind looks the eight children up by id in a fixed order
 * and casts the root after the first two lookups. It throws a NullPointerException naming the
 * first absent id.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.corners.CornersLinearLayout;
import com.rennobex.mobile.widget.corners.CornersRelativeLayout;

public final class LayoutMagicCubeBinding implements ViewBinding {
  @NonNull
  private final CornersLinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMoreMagic;

  @NonNull
  public final AppCompatImageView ivTitleMagic;

  /**
   * Same object as the root: bind fills it by casting rootView rather than by lookup.
   */
  @NonNull
  public final CornersLinearLayout llMagicBg;

  @NonNull
  public final LinearLayoutCompat llMoreMagic;

  @NonNull
  public final LinearLayoutCompat llTitleMagic;

  /**
   * Bound as a plain RelativeLayout, not a corners variant; this class adds no children to it.
   */
  @NonNull
  public final RelativeLayout rlBodyMagic;

  @NonNull
  public final CornersRelativeLayout rlTitleMagic;

  @NonNull
  public final AppCompatTextView tvMoreMagic;

  @NonNull
  public final AppCompatTextView tvTitleMagic;

  private LayoutMagicCubeBinding(@NonNull CornersLinearLayout rootView,
      @NonNull AppCompatImageView ivMoreMagic, @NonNull AppCompatImageView ivTitleMagic,
      @NonNull CornersLinearLayout llMagicBg, @NonNull LinearLayoutCompat llMoreMagic,
      @NonNull LinearLayoutCompat llTitleMagic, @NonNull RelativeLayout rlBodyMagic,
      @NonNull CornersRelativeLayout rlTitleMagic, @NonNull AppCompatTextView tvMoreMagic,
      @NonNull AppCompatTextView tvTitleMagic) {
    this.rootView = rootView;
    this.ivMoreMagic = ivMoreMagic;
    this.ivTitleMagic = ivTitleMagic;
    this.llMagicBg = llMagicBg;
    this.llMoreMagic = llMoreMagic;
    this.llTitleMagic = llTitleMagic;
    this.rlBodyMagic = rlBodyMagic;
    this.rlTitleMagic = rlTitleMagic;
    this.tvMoreMagic = tvMoreMagic;
    this.tvTitleMagic = tvTitleMagic;
  }

  @Override
  @NonNull
  public CornersLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMagicCubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMagicCubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams without the view being added. addView attaches it only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_magic_cube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMagicCubeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup searches beneath rootView. A null result stores that id and breaks out, so no
      // later lookup runs.
      AppCompatImageView ivMoreMagic = ViewBindings.findChildViewById(rootView, R.id.iv_more_magic);
      if (ivMoreMagic == null) {
        id = R.id.iv_more_magic;
        break missingId;
      }

      AppCompatImageView ivTitleMagic = ViewBindings.findChildViewById(rootView, R.id.iv_title_magic);
      if (ivTitleMagic == null) {
        id = R.id.iv_title_magic;
        break missingId;
      }

      // Cast placed after the two image lookups, so those are reported as missing first. A root
      // that is not a CornersLinearLayout throws ClassCastException before ll_more_magic is
      // checked.
      CornersLinearLayout llMagicBg = (CornersLinearLayout) rootView;

      LinearLayoutCompat llMoreMagic = ViewBindings.findChildViewById(rootView, R.id.ll_more_magic);
      if (llMoreMagic == null) {
        id = R.id.ll_more_magic;
        break missingId;
      }

      LinearLayoutCompat llTitleMagic = ViewBindings.findChildViewById(rootView, R.id.ll_title_magic);
      if (llTitleMagic == null) {
        id = R.id.ll_title_magic;
        break missingId;
      }

      RelativeLayout rlBodyMagic = ViewBindings.findChildViewById(rootView, R.id.rl_body_magic);
      if (rlBodyMagic == null) {
        id = R.id.rl_body_magic;
        break missingId;
      }

      CornersRelativeLayout rlTitleMagic = ViewBindings.findChildViewById(rootView, R.id.rl_title_magic);
      if (rlTitleMagic == null) {
        id = R.id.rl_title_magic;
        break missingId;
      }

      AppCompatTextView tvMoreMagic = ViewBindings.findChildViewById(rootView, R.id.tv_more_magic);
      if (tvMoreMagic == null) {
        id = R.id.tv_more_magic;
        break missingId;
      }

      AppCompatTextView tvTitleMagic = ViewBindings.findChildViewById(rootView, R.id.tv_title_magic);
      if (tvTitleMagic == null) {
        id = R.id.tv_title_magic;
        break missingId;
      }

      // All eight lookups succeeded; rootView is cast again, giving the same object as llMagicBg.
      return new LayoutMagicCubeBinding((CornersLinearLayout) rootView, ivMoreMagic, ivTitleMagic,
          llMagicBg, llMoreMagic, llTitleMagic, rlBodyMagic, rlTitleMagic, tvMoreMagic,
          tvTitleMagic);
    }
    // Example: with rl_body_magic absent, id is R.id.rl_body_magic, and rl_title_magic and both
    // text views are skipped. The message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
