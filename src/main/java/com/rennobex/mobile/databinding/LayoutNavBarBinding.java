/*
 * Binds the views of the nav bar layout to typed fields so callers can reach them without their
 * own lookups. Either inflate overload builds the view tree from layout_nav_bar and passes its
 * root to bind. bind finds the four required children by id and casts the root to
 * LinearLayoutCompat. bind can also be called on a tree inflated elsewhere. All fields are final
 * and set once in the private constructor.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class LayoutNavBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView navLeftBtn;

  @NonNull
  public final RecyclerView navRightBtn;

  @NonNull
  public final AppCompatEditText searchNavBar;

  @NonNull
  public final AppCompatTextView titleNavBar;

  private LayoutNavBarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView navLeftBtn, @NonNull RecyclerView navRightBtn,
      @NonNull AppCompatEditText searchNavBar, @NonNull AppCompatTextView titleNavBar) {
    this.rootView = rootView;
    this.navLeftBtn = navLeftBtn;
    this.navRightBtn = navRightBtn;
    this.searchNavBar = searchNavBar;
    this.titleNavBar = titleNavBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the root is attached by hand below. With a
    // true flag and a null parent, this throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.nav_left_btn;
      // findChildViewById searches the root's descendants but not the root itself. The lookups run
      // in a fixed order: if nav_right_btn and title_nav_bar are both absent, the block breaks at
      // nav_right_btn, and that id is the one reported.
      RecyclerView navLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (navLeftBtn == null) {
        break missingId;
      }

      id = R.id.nav_right_btn;
      RecyclerView navRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (navRightBtn == null) {
        break missingId;
      }

      id = R.id.search_nav_bar;
      AppCompatEditText searchNavBar = ViewBindings.findChildViewById(rootView, id);
      if (searchNavBar == null) {
        break missingId;
      }

      id = R.id.title_nav_bar;
      AppCompatTextView titleNavBar = ViewBindings.findChildViewById(rootView, id);
      if (titleNavBar == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a wrong root type shows up as a
      // ClassCastException, not as the missing-view error.
      return new LayoutNavBarBinding((LinearLayoutCompat) rootView, navLeftBtn, navRightBtn,
          searchNavBar, titleNavBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
