/*
 * Binds the fragment_owner layout. inflate builds the view tree and hands its root to bind, which
 * looks up a fragment container, a radio group, five radio buttons and a relative-layout action
 * bar by id below that root. bind stops at the first view it cannot find. The resulting object
 * exposes those views as public fields over a LinearLayoutCompat root.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class FragmentOwnerBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayoutCompat, so a root of any other class fails with a
   * ClassCastException rather than producing a binding.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FragmentContainerView fragmentOwner;

  @NonNull
  public final RadioGroup navOwner;

  @NonNull
  public final AppCompatRadioButton rbOwnerCulture;

  @NonNull
  public final AppCompatRadioButton rbOwnerEtc;

  @NonNull
  public final AppCompatRadioButton rbOwnerOils;

  @NonNull
  public final AppCompatRadioButton rbOwnerPark;

  @NonNull
  public final AppCompatRadioButton rbOwnerTransport;

  @NonNull
  public final RelativeLayout rlOwnerActionbar;

  /**
   * Private, so every instance comes from bind after all eight child lookups have returned
   * non-null views.
   */
  private FragmentOwnerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FragmentContainerView fragmentOwner, @NonNull RadioGroup navOwner,
      @NonNull AppCompatRadioButton rbOwnerCulture, @NonNull AppCompatRadioButton rbOwnerEtc,
      @NonNull AppCompatRadioButton rbOwnerOils, @NonNull AppCompatRadioButton rbOwnerPark,
      @NonNull AppCompatRadioButton rbOwnerTransport, @NonNull RelativeLayout rlOwnerActionbar) {
    this.rootView = rootView;
    this.fragmentOwner = fragmentOwner;
    this.navOwner = navOwner;
    this.rbOwnerCulture = rbOwnerCulture;
    this.rbOwnerEtc = rbOwnerEtc;
    this.rbOwnerOils = rbOwnerOils;
    this.rbOwnerPark = rbOwnerPark;
    this.rbOwnerTransport = rbOwnerTransport;
    this.rlOwnerActionbar = rlOwnerActionbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout params from a container, and
    // the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the call returns the inflated root rather
    // than the parent, which is what bind must receive. A non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_owner, parent, false);
    // Attaching happens here instead, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOwnerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in declaration order and stop at the first null, so only one missing view is
    // reported. If both rb_owner_etc and rb_owner_park were absent, id would hold
    // R.id.rb_owner_etc when the block is left.
    missingId: {
      id = R.id.fragment_owner;
      FragmentContainerView fragmentOwner = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOwner == null) {
        break missingId;
      }

      id = R.id.nav_owner;
      RadioGroup navOwner = ViewBindings.findChildViewById(rootView, id);
      if (navOwner == null) {
        break missingId;
      }

      id = R.id.rb_owner_culture;
      AppCompatRadioButton rbOwnerCulture = ViewBindings.findChildViewById(rootView, id);
      if (rbOwnerCulture == null) {
        break missingId;
      }

      id = R.id.rb_owner_etc;
      AppCompatRadioButton rbOwnerEtc = ViewBindings.findChildViewById(rootView, id);
      if (rbOwnerEtc == null) {
        break missingId;
      }

      id = R.id.rb_owner_oils;
      AppCompatRadioButton rbOwnerOils = ViewBindings.findChildViewById(rootView, id);
      if (rbOwnerOils == null) {
        break missingId;
      }

      id = R.id.rb_owner_park;
      AppCompatRadioButton rbOwnerPark = ViewBindings.findChildViewById(rootView, id);
      if (rbOwnerPark == null) {
        break missingId;
      }

      id = R.id.rb_owner_transport;
      AppCompatRadioButton rbOwnerTransport = ViewBindings.findChildViewById(rootView, id);
      if (rbOwnerTransport == null) {
        break missingId;
      }

      id = R.id.rl_owner_actionbar;
      RelativeLayout rlOwnerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (rlOwnerActionbar == null) {
        break missingId;
      }

      return new FragmentOwnerBinding((LinearLayoutCompat) rootView, fragmentOwner, navOwner,
          rbOwnerCulture, rbOwnerEtc, rbOwnerOils, rbOwnerPark, rbOwnerTransport,
          rlOwnerActionbar);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry, so the
    // message names the view, for example ending in id/nav_owner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
