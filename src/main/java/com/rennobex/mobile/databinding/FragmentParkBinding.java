/*
 * Binds the fragment_park layout. inflate builds the view tree from R.layout.fragment_park and
 * passes its root to bind. bind fetches each named child by id, wraps the included layout_more in
 * a nested LayoutMoreBinding, and throws on the first required view it cannot find. The binding
 * then exposes the banner, plate search controls, parking-type radio group, refresh layout, three
 * recycler views and status texts and containers as public fields over one LinearLayoutCompat
 * root.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bririrel.LicensePlateView;
import com.youth.banner.Banner;

public final class FragmentParkBinding implements ViewBinding {
  /**
   * The same object is also stored as llParkBg, because bind uses the root view for that field
   * too.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Banner bannerPark;

  @NonNull
  public final AppCompatTextView btnOpenLocation;

  @NonNull
  public final AppCompatButton btnPlateNoSearch;

  @NonNull
  public final AppCompatImageView ivParkLocationMsg;

  /**
   * Holds the included layout's own binding object, not a View, so its root and inner views are
   * reached through it.
   */
  @NonNull
  public final LayoutMoreBinding layoutMore;

  @NonNull
  public final LinearLayoutCompat llParkBg;

  @NonNull
  public final LinearLayoutCompat llParkCheck;

  @NonNull
  public final LinearLayoutCompat llParkNo;

  @NonNull
  public final LinearLayoutCompat llParkNoLocation;

  @NonNull
  public final LinearLayoutCompat llParkingList;

  @NonNull
  public final LicensePlateView lpvPark;

  @NonNull
  public final RadioGroup radioPark;

  @NonNull
  public final RadioButton rbParkLong;

  @NonNull
  public final RadioButton rbParkNearby;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlPlateBg;

  @NonNull
  public final RecyclerView rvParkLong;

  @NonNull
  public final RecyclerView rvParkMenu;

  @NonNull
  public final RecyclerView rvParkNearby;

  @NonNull
  public final AppCompatTextView tvOtherVehicleNo;

  @NonNull
  public final AppCompatTextView tvParkEnd;

  @NonNull
  public final AppCompatTextView tvParkLocaionMsg;

  /**
   * Private, so instances only come from bind once every lookup has succeeded.
   */
  private FragmentParkBinding(@NonNull LinearLayoutCompat rootView, @NonNull Banner bannerPark,
      @NonNull AppCompatTextView btnOpenLocation, @NonNull AppCompatButton btnPlateNoSearch,
      @NonNull AppCompatImageView ivParkLocationMsg, @NonNull LayoutMoreBinding layoutMore,
      @NonNull LinearLayoutCompat llParkBg, @NonNull LinearLayoutCompat llParkCheck,
      @NonNull LinearLayoutCompat llParkNo, @NonNull LinearLayoutCompat llParkNoLocation,
      @NonNull LinearLayoutCompat llParkingList, @NonNull LicensePlateView lpvPark,
      @NonNull RadioGroup radioPark, @NonNull RadioButton rbParkLong,
      @NonNull RadioButton rbParkNearby, @NonNull SmartRefreshLayout refresh,
      @NonNull RelativeLayout rlPlateBg, @NonNull RecyclerView rvParkLong,
      @NonNull RecyclerView rvParkMenu, @NonNull RecyclerView rvParkNearby,
      @NonNull AppCompatTextView tvOtherVehicleNo, @NonNull AppCompatTextView tvParkEnd,
      @NonNull AppCompatTextView tvParkLocaionMsg) {
    this.rootView = rootView;
    this.bannerPark = bannerPark;
    this.btnOpenLocation = btnOpenLocation;
    this.btnPlateNoSearch = btnPlateNoSearch;
    this.ivParkLocationMsg = ivParkLocationMsg;
    this.layoutMore = layoutMore;
    this.llParkBg = llParkBg;
    this.llParkCheck = llParkCheck;
    this.llParkNo = llParkNo;
    this.llParkNoLocation = llParkNoLocation;
    this.llParkingList = llParkingList;
    this.lpvPark = lpvPark;
    this.radioPark = radioPark;
    this.rbParkLong = rbParkLong;
    this.rbParkNearby = rbParkNearby;
    this.refresh = refresh;
    this.rlPlateBg = rlPlateBg;
    this.rvParkLong = rvParkLong;
    this.rvParkMenu = rvParkMenu;
    this.rvParkNearby = rvParkNearby;
    this.tvOtherVehicleNo = tvOtherVehicleNo;
    this.tvParkEnd = tvParkEnd;
    this.tvParkLocaionMsg = tvParkLocaionMsg;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent, which bind
    // needs. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_park, parent, false);
    // Attached by hand afterwards, so this path needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups follow a fixed order, so when several views are absent only the earliest is
    // reported. For instance, if rb_park_long and refresh were both missing, id ends as
    // R.id.rb_park_long.
    missingId: {
      id = R.id.banner_park;
      Banner bannerPark = ViewBindings.findChildViewById(rootView, id);
      if (bannerPark == null) {
        break missingId;
      }

      id = R.id.btn_open_location;
      AppCompatTextView btnOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenLocation == null) {
        break missingId;
      }

      id = R.id.btn_plate_no_search;
      AppCompatButton btnPlateNoSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnPlateNoSearch == null) {
        break missingId;
      }

      id = R.id.iv_park_location_msg;
      AppCompatImageView ivParkLocationMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivParkLocationMsg == null) {
        break missingId;
      }

      id = R.id.layout_more;
      // The include's id is looked up as a plain View because it is the included layout's root,
      // whatever its class.
      View layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }
      // The included layout's inner views are resolved by LayoutMoreBinding.bind, not by this
      // method.
      LayoutMoreBinding binding_layoutMore = LayoutMoreBinding.bind(layoutMore);

      // No lookup or null check here: llParkBg is the root view itself, so a wrong root type fails
      // at this cast with ClassCastException rather than through the missing-view path.
      LinearLayoutCompat llParkBg = (LinearLayoutCompat) rootView;

      id = R.id.ll_park_check;
      LinearLayoutCompat llParkCheck = ViewBindings.findChildViewById(rootView, id);
      if (llParkCheck == null) {
        break missingId;
      }

      id = R.id.ll_park_no;
      LinearLayoutCompat llParkNo = ViewBindings.findChildViewById(rootView, id);
      if (llParkNo == null) {
        break missingId;
      }

      id = R.id.ll_park_no_location;
      LinearLayoutCompat llParkNoLocation = ViewBindings.findChildViewById(rootView, id);
      if (llParkNoLocation == null) {
        break missingId;
      }

      id = R.id.ll_parking_list;
      LinearLayoutCompat llParkingList = ViewBindings.findChildViewById(rootView, id);
      if (llParkingList == null) {
        break missingId;
      }

      id = R.id.lpv_park;
      LicensePlateView lpvPark = ViewBindings.findChildViewById(rootView, id);
      if (lpvPark == null) {
        break missingId;
      }

      id = R.id.radio_park;
      RadioGroup radioPark = ViewBindings.findChildViewById(rootView, id);
      if (radioPark == null) {
        break missingId;
      }

      id = R.id.rb_park_long;
      RadioButton rbParkLong = ViewBindings.findChildViewById(rootView, id);
      if (rbParkLong == null) {
        break missingId;
      }

      id = R.id.rb_park_nearby;
      RadioButton rbParkNearby = ViewBindings.findChildViewById(rootView, id);
      if (rbParkNearby == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rl_plate_bg;
      RelativeLayout rlPlateBg = ViewBindings.findChildViewById(rootView, id);
      if (rlPlateBg == null) {
        break missingId;
      }

      id = R.id.rv_park_long;
      RecyclerView rvParkLong = ViewBindings.findChildViewById(rootView, id);
      if (rvParkLong == null) {
        break missingId;
      }

      id = R.id.rv_park_menu;
      RecyclerView rvParkMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvParkMenu == null) {
        break missingId;
      }

      id = R.id.rv_park_nearby;
      RecyclerView rvParkNearby = ViewBindings.findChildViewById(rootView, id);
      if (rvParkNearby == null) {
        break missingId;
      }

      id = R.id.tv_other_vehicle_no;
      AppCompatTextView tvOtherVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherVehicleNo == null) {
        break missingId;
      }

      id = R.id.tv_park_end;
      AppCompatTextView tvParkEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvParkEnd == null) {
        break missingId;
      }

      id = R.id.tv_park_locaion_msg;
      AppCompatTextView tvParkLocaionMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvParkLocaionMsg == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is passed both as rootView and
      // again, through llParkBg, as a public field.
      return new FragmentParkBinding((LinearLayoutCompat) rootView, bannerPark, btnOpenLocation,
          btnPlateNoSearch, ivParkLocationMsg, binding_layoutMore, llParkBg, llParkCheck, llParkNo,
          llParkNoLocation, llParkingList, lpvPark, radioPark, rbParkLong, rbParkNearby, refresh,
          rlPlateBg, rvParkLong, rvParkMenu, rvParkNearby, tvOtherVehicleNo, tvParkEnd,
          tvParkLocaionMsg);
    }
    // getResourceName gives the full package:id/entry name, so the message reads like Missing
    // required view with ID: followed by a name ending in id/tv_park_end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
