/*
 * Binds the item_oil_station layout, the largest of these rows. It has nested containers (a
 * RelativeLayout and two LinearLayoutCompat), two image views, a RecyclerView, five text views and
 * a plain View. inflate builds the tree from the layout resource and hands the root to bind. bind
 * checks twelve ids one after another and constructs the binding only when every one resolves. The
 * first unresolved id aborts binding with a NullPointerException carrying its resource name, so a
 * returned binding has no null fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

/**
 * Immutable holder: all fields are final and are assigned once by the private constructor.
 */
public final class ItemOilStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A container child found by id under the root, separate from the root view itself, which stays
   * private and is reached through getRoot.
   */
  @NonNull
  public final RelativeLayout itemOilHome;

  @NonNull
  public final LinearLayoutCompat itemOilRecommend;

  @NonNull
  public final AppCompatImageView ivItemOilLogo;

  @NonNull
  public final AppCompatImageView ivStationEtc;

  @NonNull
  public final LinearLayoutCompat llItemOilRecomment;

  @NonNull
  public final RecyclerView rvOilNoDesc;

  @NonNull
  public final AppCompatTextView tvItemOilAddress;

  @NonNull
  public final AppCompatTextView tvItemOilDistance;

  @NonNull
  public final AppCompatTextView tvItemOilGas;

  @NonNull
  public final AppCompatTextView tvItemOilMarkdown;

  @NonNull
  public final AppCompatTextView tvItemOilName;

  /**
   * Typed as plain View, so a view of any class with the view_divider id is accepted.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private. bind is the only caller and passes views it has already checked are non-null.
   */
  private ItemOilStationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout itemOilHome, @NonNull LinearLayoutCompat itemOilRecommend,
      @NonNull AppCompatImageView ivItemOilLogo, @NonNull AppCompatImageView ivStationEtc,
      @NonNull LinearLayoutCompat llItemOilRecomment, @NonNull RecyclerView rvOilNoDesc,
      @NonNull AppCompatTextView tvItemOilAddress, @NonNull AppCompatTextView tvItemOilDistance,
      @NonNull AppCompatTextView tvItemOilGas, @NonNull AppCompatTextView tvItemOilMarkdown,
      @NonNull AppCompatTextView tvItemOilName, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.itemOilHome = itemOilHome;
    this.itemOilRecommend = itemOilRecommend;
    this.ivItemOilLogo = ivItemOilLogo;
    this.ivStationEtc = ivStationEtc;
    this.llItemOilRecomment = llItemOilRecomment;
    this.rvOilNoDesc = rvOilNoDesc;
    this.tvItemOilAddress = tvItemOilAddress;
    this.tvItemOilDistance = tvItemOilDistance;
    this.tvItemOilGas = tvItemOilGas;
    this.tvItemOilMarkdown = tvItemOilMarkdown;
    this.tvItemOilName = tvItemOilName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOilStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching. The caller adds getRoot to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOilStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false on purpose. The parent only shapes layout params, and the
    // conditional addView below does the attaching.
    View root = inflater.inflate(R.layout.item_oil_station, parent, false);
    // When true, parent must be non-null, or the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOilStationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.item_oil_home;
      // The lookups check only that each id exists somewhere under rootView. They do not check
      // which container holds it.
      RelativeLayout itemOilHome = ViewBindings.findChildViewById(rootView, id);
      if (itemOilHome == null) {
        break missingId;
      }

      id = R.id.item_oil_recommend;
      LinearLayoutCompat itemOilRecommend = ViewBindings.findChildViewById(rootView, id);
      if (itemOilRecommend == null) {
        break missingId;
      }

      id = R.id.iv_item_oil_logo;
      AppCompatImageView ivItemOilLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivItemOilLogo == null) {
        break missingId;
      }

      id = R.id.iv_station_etc;
      // iv_station_etc and rv_oil_no_desc are also ids in ItemOilSearchBinding. Each binding
      // searches only the root it is given, so the shared names do not clash between rows.
      AppCompatImageView ivStationEtc = ViewBindings.findChildViewById(rootView, id);
      if (ivStationEtc == null) {
        break missingId;
      }

      id = R.id.ll_item_oil_recomment;
      LinearLayoutCompat llItemOilRecomment = ViewBindings.findChildViewById(rootView, id);
      if (llItemOilRecomment == null) {
        break missingId;
      }

      id = R.id.rv_oil_no_desc;
      RecyclerView rvOilNoDesc = ViewBindings.findChildViewById(rootView, id);
      if (rvOilNoDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_oil_address;
      AppCompatTextView tvItemOilAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOilAddress == null) {
        break missingId;
      }

      id = R.id.tv_item_oil_distance;
      AppCompatTextView tvItemOilDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOilDistance == null) {
        break missingId;
      }

      id = R.id.tv_item_oil_gas;
      AppCompatTextView tvItemOilGas = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOilGas == null) {
        break missingId;
      }

      id = R.id.tv_item_oil_markdown;
      AppCompatTextView tvItemOilMarkdown = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOilMarkdown == null) {
        break missingId;
      }

      id = R.id.tv_item_oil_name;
      AppCompatTextView tvItemOilName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOilName == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Because the declared type is View, no cast can fail here. Only the view's absence stops
      // binding.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded. The cast requires the root to be a
      // LinearLayoutCompat, and any other root type throws a ClassCastException.
      return new ItemOilStationBinding((LinearLayoutCompat) rootView, itemOilHome, itemOilRecommend,
          ivItemOilLogo, ivStationEtc, llItemOilRecomment, rvOilNoDesc, tvItemOilAddress,
          tvItemOilDistance, tvItemOilGas, tvItemOilMarkdown, tvItemOilName, viewDivider);
    }
    // id is whatever was assigned just before the failing break. For example, if everything up to
    // tv_item_oil_name resolved and view_divider is missing, id is R.id.view_divider and that name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
