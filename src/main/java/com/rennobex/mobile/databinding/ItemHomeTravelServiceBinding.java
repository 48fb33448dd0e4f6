/*
 * Gives typed access to the item_home_travel_service layout, whose RelativeLayout root holds eight
 * required child views: two layout containers, a RecyclerView and five text views. Callers get an
 * instance either from inflate, which builds the tree from the layout and then calls bind, or by
 * passing an existing root straight to bind. bind finds every child by id in a fixed order and
 * throws at the first missing one, so a returned binding always holds all eight views. The binding
 * only stores these references and does nothing else with them.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

public final class ItemHomeTravelServiceBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top element must be of that type or a
   * subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat llItemHomeTravelService;

  /**
   * A RelativeLayout distinct from the root, since bind finds it among the root's descendants.
   */
  @NonNull
  public final RelativeLayout rlHomeTravel;

  /**
   * Only the RecyclerView reference is kept; no adapter or layout manager is set up here.
   */
  @NonNull
  public final RecyclerView rvHomeRestriction;

  @NonNull
  public final AppCompatTextView tvHomeTrafficRestriction;

  @NonNull
  public final AppCompatTextView tvHomeTrafficRestrictionCity;

  @NonNull
  public final AppCompatTextView tvHomeTrafficRestrictionHint;

  @NonNull
  public final AppCompatTextView tvItemHomeTravelService;

  @NonNull
  public final AppCompatTextView tvItemHomeTravelServiceDesc;

  private ItemHomeTravelServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat llItemHomeTravelService, @NonNull RelativeLayout rlHomeTravel,
      @NonNull RecyclerView rvHomeRestriction,
      @NonNull AppCompatTextView tvHomeTrafficRestriction,
      @NonNull AppCompatTextView tvHomeTrafficRestrictionCity,
      @NonNull AppCompatTextView tvHomeTrafficRestrictionHint,
      @NonNull AppCompatTextView tvItemHomeTravelService,
      @NonNull AppCompatTextView tvItemHomeTravelServiceDesc) {
    this.rootView = rootView;
    this.llItemHomeTravelService = llItemHomeTravelService;
    this.rlHomeTravel = rlHomeTravel;
    this.rvHomeRestriction = rvHomeRestriction;
    this.tvHomeTrafficRestriction = tvHomeTrafficRestriction;
    this.tvHomeTrafficRestrictionCity = tvHomeTrafficRestrictionCity;
    this.tvHomeTrafficRestrictionHint = tvHomeTrafficRestrictionHint;
    this.tvItemHomeTravelService = tvItemHomeTravelService;
    this.tvItemHomeTravelServiceDesc = tvItemHomeTravelServiceDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTravelServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTravelServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root instead of the
    // parent; that root is the view bind expects.
    View root = inflater.inflate(R.layout.item_home_travel_service, parent, false);
    // parent must be non-null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTravelServiceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookups go in this order, so when several ids are missing the exception names the
      // earliest; if both rv_home_restriction and tv_item_home_travel_service are absent, the
      // third lookup breaks first and rv_home_restriction is reported.
      id = R.id.ll_item_home_travel_service;
      LinearLayoutCompat llItemHomeTravelService = ViewBindings.findChildViewById(rootView, id);
      if (llItemHomeTravelService == null) {
        break missingId;
      }

      id = R.id.rl_home_travel;
      RelativeLayout rlHomeTravel = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeTravel == null) {
        break missingId;
      }

      id = R.id.rv_home_restriction;
      RecyclerView rvHomeRestriction = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeRestriction == null) {
        break missingId;
      }

      id = R.id.tv_home_traffic_restriction;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // of another type throws ClassCastException instead of breaking out of the block.
      AppCompatTextView tvHomeTrafficRestriction = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTrafficRestriction == null) {
        break missingId;
      }

      id = R.id.tv_home_traffic_restriction_city;
      AppCompatTextView tvHomeTrafficRestrictionCity = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTrafficRestrictionCity == null) {
        break missingId;
      }

      id = R.id.tv_home_traffic_restriction_hint;
      AppCompatTextView tvHomeTrafficRestrictionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTrafficRestrictionHint == null) {
        break missingId;
      }

      id = R.id.tv_item_home_travel_service;
      AppCompatTextView tvItemHomeTravelService = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHomeTravelService == null) {
        break missingId;
      }

      id = R.id.tv_item_home_travel_service_desc;
      AppCompatTextView tvItemHomeTravelServiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHomeTravelServiceDesc == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views, so no constructor argument is
      // null.
      return new ItemHomeTravelServiceBinding((RelativeLayout) rootView, llItemHomeTravelService,
          rlHomeTravel, rvHomeRestriction, tvHomeTrafficRestriction, tvHomeTrafficRestrictionCity,
          tvHomeTrafficRestrictionHint, tvItemHomeTravelService, tvItemHomeTravelServiceDesc);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into
    // the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, which inflate also passes on when the layout lacks a
    // required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
