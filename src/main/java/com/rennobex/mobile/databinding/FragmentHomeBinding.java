/*
 * Gives typed access to the views of the fragment_home layout. The inflate overloads build the
 * tree, and bind checks four required descendants in order before constructing the binding. It
 * throws, naming the first id that is missing. The root RelativeLayout is also exposed as
 * llHomeBg. Its llChoicePageBg uses the same id name as the choice layout's binding, but each
 * binding searches only its own root.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.rennobex.mobile.widget.AbnormalView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AbnormalView abnormalHome;

  @NonNull
  public final FragmentContainerView fragmentHome;

  @NonNull
  public final LinearLayoutCompat llChoicePageBg;

  /**
   * Same object as the private root: bind fills it by casting rootView.
   */
  @NonNull
  public final RelativeLayout llHomeBg;

  @NonNull
  public final LinearLayoutCompat llTopHome;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AbnormalView abnormalHome, @NonNull FragmentContainerView fragmentHome,
      @NonNull LinearLayoutCompat llChoicePageBg, @NonNull RelativeLayout llHomeBg,
      @NonNull LinearLayoutCompat llTopHome) {
    this.rootView = rootView;
    this.abnormalHome = abnormalHome;
    this.fragmentHome = fragmentHome;
    this.llChoicePageBg = llChoicePageBg;
    this.llHomeBg = llHomeBg;
    this.llTopHome = llTopHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a required id fails at inflation time.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so when abnormal_home is present but fragment_home is not, the
    // break leaves id as R.id.fragment_home.
    missingId: {
      id = R.id.abnormal_home;
      AbnormalView abnormalHome = ViewBindings.findChildViewById(rootView, id);
      if (abnormalHome == null) {
        break missingId;
      }

      id = R.id.fragment_home;
      FragmentContainerView fragmentHome = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHome == null) {
        break missingId;
      }

      id = R.id.ll__choice_page_bg;
      LinearLayoutCompat llChoicePageBg = ViewBindings.findChildViewById(rootView, id);
      if (llChoicePageBg == null) {
        break missingId;
      }

      // Taken by cast with no id set, since the root itself is not among the descendants that
      // findChildViewById searches.
      RelativeLayout llHomeBg = (RelativeLayout) rootView;

      id = R.id.ll_top_home;
      LinearLayoutCompat llTopHome = ViewBindings.findChildViewById(rootView, id);
      if (llTopHome == null) {
        break missingId;
      }

      // Reached only after all four lookups found a view.
      return new FragmentHomeBinding((RelativeLayout) rootView, abnormalHome, fragmentHome,
          llChoicePageBg, llHomeBg, llTopHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
