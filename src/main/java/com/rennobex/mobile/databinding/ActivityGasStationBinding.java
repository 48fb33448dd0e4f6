/*
 * Holds typed references to the views of the activity_gas_station layout, so callers can reach
 * them without their own findViewById calls. inflate builds the view tree from that layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each required child by
 * ID in a fixed order and passes them all to the private constructor. If any lookup returns null,
 * bind stops there and throws a NullPointerException naming the missing ID, so no binding is ever
 * produced with a field left empty. The pay section is wrapped in its own LayoutPayTypeBinding,
 * built from the view found under layout_pay.
 */
package com.rennobex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennobex.mobile.R;

/**
 * Implementing ViewBinding means code that only knows that interface can still reach the root view
 * through getRoot.
 */
public final class ActivityGasStationBinding implements ViewBinding {
    /**
     * The root of the inflated tree, exposed only through getRoot. bind casts whatever view it
     * receives to RelativeLayout, so the layout's top element must be of that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Toolbar actionBarStation;

    @NonNull
    public final AppCompatTextView btnSubmit;

    @NonNull
    public final AppCompatEditText etPrice;

    @NonNull
    public final AppCompatImageView ivStationEtc;

    @NonNull
    public final AppCompatImageView ivStationLogo;

    /**
     * Unlike the other fields this is a binding rather than a view. bind finds the layout_pay view
     * and wraps it with LayoutPayTypeBinding.bind, so the included views are reached as
     * layoutPay's own fields.
     */
    @NonNull
    public final LayoutPayTypeBinding layoutPay;

    @NonNull
    public final LinearLayoutCompat llBottom;

    @NonNull
    public final LinearLayoutCompat llOilNoAndGun;

    @NonNull
    public final LinearLayoutCompat llOilPrice;

    @NonNull
    public final RecyclerView rvOilNoDesc;

    @NonNull
    public final AppCompatTextView tvConsult;

    @NonNull
    public final AppCompatTextView tvMoneyFourHundred;

    @NonNull
    public final AppCompatTextView tvMoneyThreeHundred;

    @NonNull
    public final AppCompatTextView tvMoneyTowHundred;

    @NonNull
    public final AppCompatTextView tvOilGun;

    @NonNull
    public final AppCompatTextView tvOilNo;

    @NonNull
    public final AppCompatTextView tvOilSelect;

    @NonNull
    public final AppCompatTextView tvReducePrice;

    @NonNull
    public final AppCompatTextView tvShouldPrice;

    @NonNull
    public final AppCompatTextView tvStationAddress;

    @NonNull
    public final AppCompatTextView tvStationDistance;

    @NonNull
    public final AppCompatTextView tvStationName;

    @NonNull
    public final AppCompatTextView tvTotalBottom;

    @NonNull
    public final AppCompatTextView tvTotalPrice;

    /**
     * Private, so instances come only from bind, which has already rejected every null. The
     * constructor just stores its arguments, so each final field is set once and never changes.
     */
    private ActivityGasStationBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar actionBarStation,
            @NonNull AppCompatTextView btnSubmit, @NonNull AppCompatEditText etPrice,
            @NonNull AppCompatImageView ivStationEtc, @NonNull AppCompatImageView ivStationLogo,
            @NonNull LayoutPayTypeBinding layoutPay, @NonNull LinearLayoutCompat llBottom,
            @NonNull LinearLayoutCompat llOilNoAndGun, @NonNull LinearLayoutCompat llOilPrice,
            @NonNull RecyclerView rvOilNoDesc, @NonNull AppCompatTextView tvConsult,
            @NonNull AppCompatTextView tvMoneyFourHundred, @NonNull AppCompatTextView tvMoneyThreeHundred,
            @NonNull AppCompatTextView tvMoneyTowHundred, @NonNull AppCompatTextView tvOilGun,
            @NonNull AppCompatTextView tvOilNo, @NonNull AppCompatTextView tvOilSelect,
            @NonNull AppCompatTextView tvReducePrice, @NonNull AppCompatTextView tvShouldPrice,
            @NonNull AppCompatTextView tvStationAddress, @NonNull AppCompatTextView tvStationDistance,
            @NonNull AppCompatTextView tvStationName, @NonNull AppCompatTextView tvTotalBottom,
            @NonNull AppCompatTextView tvTotalPrice) {
        this.rootView = rootView;
        this.actionBarStation = actionBarStation;
        this.btnSubmit = btnSubmit;
        this.etPrice = etPrice;
        this.ivStationEtc = ivStationEtc;
        this.ivStationLogo = ivStationLogo;
        this.layoutPay = layoutPay;
        this.llBottom = llBottom;
        this.llOilNoAndGun = llOilNoAndGun;
        this.llOilPrice = llOilPrice;
        this.rvOilNoDesc = rvOilNoDesc;
        this.tvConsult = tvConsult;
        this.tvMoneyFourHundred = tvMoneyFourHundred;
        this.tvMoneyThreeHundred = tvMoneyThreeHundred;
        this.tvMoneyTowHundred = tvMoneyTowHundred;
        this.tvOilGun = tvOilGun;
        this.tvOilNo = tvOilNo;
        this.tvOilSelect = tvOilSelect;
        this.tvReducePrice = tvReducePrice;
        this.tvShouldPrice = tvShouldPrice;
        this.tvStationAddress = tvStationAddress;
        this.tvStationDistance = tvStationDistance;
        this.tvStationName = tvStationName;
        this.tvTotalBottom = tvTotalBottom;
        this.tvTotalPrice = tvTotalPrice;
    }

    /**
     * Returns the same object bind received, typed as RelativeLayout instead of plain View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to the three-argument form with no parent and no attachment. The root is left
     * detached and gets no layout params from a parent.
     */
    @NonNull
    public static ActivityGasStationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGasStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can create the root's layout params from it, but
        // attachToRoot stays false. Attaching, when requested, is done separately with addView.
        View root = inflater.inflate(R.layout.activity_gas_station, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate forms end here, so they apply the same required-view checks.
        return bind(root);
    }

    @NonNull
    public static ActivityGasStationBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The labeled block lets any failed lookup jump straight to the error code after it with
        // break, skipping the return. Only a run in which every lookup succeeds reaches the
        // constructor call.
        missingId: {
            // Lookups run in this fixed order and id is overwritten before each one. When several
            // views are missing, the exception names the first one in this sequence: a layout
            // lacking both et_price and tv_oil_no reports et_price.
            id = R.id.action_bar_station;
            // The found view is cast to the declared type. A view of a different class under this
            // ID therefore fails with a ClassCastException rather than with the missing-view
            // error.
            Toolbar actionBarStation = ViewBindings.findChildViewById(rootView, id);
            // A null means no view under rootView carries this ID. break leaves the block with id
            // still set to action_bar_station.
            if (actionBarStation == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            AppCompatTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.et_price;
            AppCompatEditText etPrice = ViewBindings.findChildViewById(rootView, id);
            if (etPrice == null) {
                break missingId;
            }

            id = R.id.iv_station_etc;
            AppCompatImageView ivStationEtc = ViewBindings.findChildViewById(rootView, id);
            if (ivStationEtc == null) {
                break missingId;
            }

            id = R.id.iv_station_logo;
            AppCompatImageView ivStationLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivStationLogo == null) {
                break missingId;
            }

            id = R.id.layout_pay;
            // Fetched as a plain View because only its presence matters here; the typed wrapper is
            // made on the next step.
            View layoutPay = ViewBindings.findChildViewById(rootView, id);
            if (layoutPay == null) {
                break missingId;
            }
            // Created before the remaining lookups, so this bind call runs even when a later view
            // turns out to be missing and the result is then discarded.
            LayoutPayTypeBinding binding_layoutPay = LayoutPayTypeBinding.bind(layoutPay);

            id = R.id.ll_bottom;
            LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_oil_no_and_gun;
            LinearLayoutCompat llOilNoAndGun = ViewBindings.findChildViewById(rootView, id);
            if (llOilNoAndGun == null) {
                break missingId;
            }

            id = R.id.ll_oil_price;
            LinearLayoutCompat llOilPrice = ViewBindings.findChildViewById(rootView, id);
            if (llOilPrice == null) {
                break missingId;
            }

            // bind only finds the list view; no adapter or layout manager is assigned anywhere in
            // this class.
            id = R.id.rv_oil_no_desc;
            RecyclerView rvOilNoDesc = ViewBindings.findChildViewById(rootView, id);
            if (rvOilNoDesc == null) {
                break missingId;
            }

            id = R.id.tv_consult;
            AppCompatTextView tvConsult = ViewBindings.findChildViewById(rootView, id);
            if (tvConsult == null) {
                break missingId;
            }

            id = R.id.tv_money_four_hundred;
            AppCompatTextView tvMoneyFourHundred = ViewBindings.findChildViewById(rootView, id);
            if (tvMoneyFourHundred == null) {
                break missingId;
            }

            id = R.id.tv_money_three_hundred;
            AppCompatTextView tvMoneyThreeHundred = ViewBindings.findChildViewById(rootView, id);
            if (tvMoneyThreeHundred == null) {
                break missingId;
            }

            id = R.id.tv_money_tow_hundred;
            AppCompatTextView tvMoneyTowHundred = ViewBindings.findChildViewById(rootView, id);
            if (tvMoneyTowHundred == null) {
                break missingId;
            }

            id = R.id.tv_oil_gun;
            AppCompatTextView tvOilGun = ViewBindings.findChildViewById(rootView, id);
            if (tvOilGun == null) {
                break missingId;
            }

            id = R.id.tv_oil_no;
            AppCompatTextView tvOilNo = ViewBindings.findChildViewById(rootView, id);
            if (tvOilNo == null) {
                break missingId;
            }

            id = R.id.tv_oil_select;
            AppCompatTextView tvOilSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvOilSelect == null) {
                break missingId;
            }

            id = R.id.tv_reduce_price;
            AppCompatTextView tvReducePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvReducePrice == null) {
                break missingId;
            }

            id = R.id.tv_should_price;
            AppCompatTextView tvShouldPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvShouldPrice == null) {
                break missingId;
            }

            id = R.id.tv_station_address;
            AppCompatTextView tvStationAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvStationAddress == null) {
                break missingId;
            }

            id = R.id.tv_station_distance;
            AppCompatTextView tvStationDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvStationDistance == null) {
                break missingId;
            }

            id = R.id.tv_station_name;
            AppCompatTextView tvStationName = ViewBindings.findChildViewById(rootView, id);
            if (tvStationName == null) {
                break missingId;
            }

            id = R.id.tv_total_bottom;
            AppCompatTextView tvTotalBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalBottom == null) {
                break missingId;
            }

            id = R.id.tv_total_price;
            AppCompatTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPrice == null) {
                break missingId;
            }

            // Reached only after every lookup returned non-null. The argument order must match the
            // constructor's parameter list exactly: many neighbouring parameters are
            // AppCompatTextView, so a swap would still compile but would wire up the wrong views.
            return new ActivityGasStationBinding((RelativeLayout) rootView, actionBarStation, btnSubmit, etPrice,
                    ivStationEtc, ivStationLogo, binding_layoutPay, llBottom, llOilNoAndGun, llOilPrice, rvOilNoDesc,
                    tvConsult, tvMoneyFourHundred, tvMoneyThreeHundred, tvMoneyTowHundred, tvOilGun, tvOilNo,
                    tvOilSelect, tvReducePrice, tvShouldPrice, tvStationAddress, tvStationDistance, tvStationName,
                    tvTotalBottom, tvTotalPrice);
        }
        // Runs only after a break. getResourceName turns the numeric id into its full
        // package:type/entry name, for example one ending in id/et_price, so the message names the
        // view instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout without a required ID fails immediately at bind time, instead of leaving a null
        // field to be hit later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
