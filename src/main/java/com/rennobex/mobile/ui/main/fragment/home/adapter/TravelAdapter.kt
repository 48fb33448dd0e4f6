/*
 * Renders home-screen service cards from AppMenuData, choosing per item between two containers
 * inside item_home_travel_service by toggling their visibility. The "home_jrxx" item becomes a
 * restriction panel: its menuName is split into pieces and handed to a nested horizontal
 * RestrictionAdapter. Every other item goes through initData, where menuCode selects background,
 * description and text colours. Both paths then alternate start and end margins by adapter
 * position so neighbouring cards are spaced evenly.
 */
package com.rennobex.mobile.ui.main.fragment.home.adapter

import android.graphics.Color
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.AppMenuData
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TravelAdapter : BaseQuickAdapter<AppMenuData, BaseViewHolder>(R.layout.item_home_travel_service) {

    override fun convert(holder: BaseViewHolder, item: AppMenuData) {
        // Both branches set the visibility of both containers, because a recycled holder may last
        // have shown the other layout.
        if(item.menuCode == "home_jrxx"){
            updateRestriction(holder, item)
        }else{
            initData(holder, item)
            holder.setGone(R.id.ll_item_home_travel_service, false)
            holder.setGone(R.id.rl_home_travel, true)
            // The cast requires the card's parent in the item layout to be a RelativeLayout; any
            // other parent type would throw ClassCastException here.
            val view = holder.getView<LinearLayoutCompat>(R.id.ll_item_home_travel_service)
            val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
            // Position 0 gets a 6dp end margin and position 1 a 6dp start margin, so each even/odd
            // pair sits 12dp apart; the opposite side is zeroed because layout params survive
            // recycling.
            if (holder.adapterPosition % 2 == 0) {
                layoutParams.marginEnd = DensityUtils.dip2px(context, 6f)
                layoutParams.marginStart = 0
            } else {
                layoutParams.marginStart = DensityUtils.dip2px(context, 6f)
                layoutParams.marginEnd = 0
            }
            // Reassigning the params makes the view lay out again with the new margins.
            view.layoutParams = layoutParams
        }
    }

    /**
     * Sets the name and white text for both labels first, then each menuCode branch overrides the
     * background, the description and, for some codes, the colours; unmatched codes fall back to
     * bg_home_etc_shop and the branch description.
     */
    private fun initData(holder: BaseViewHolder, item: AppMenuData){
        holder.setText(R.id.tv_item_home_travel_service, item.menuName)
        // White is reset on every bind because several branches below change these colours and
        // holders are recycled.
        holder.setTextColor(R.id.tv_item_home_travel_service, ContextCompat.getColor(context, R.color.white))
        holder.setTextColor(R.id.tv_item_home_travel_service_desc, ContextCompat.getColor(context, R.color.white))

        when (item.menuCode) {
            "home_fwwd" -> {
                holder.setBackgroundResource(R.id.ll_item_home_travel_service, R.mipmap.bg_home_freeway_service_area)
                holder.setText(R.id.tv_item_home_travel_service_desc, R.string.home_etc_branch_desc)
            }
            "home_fwwdyy" -> {
                // Accent-coloured codes recolour the title and grey the description; codes without
                // these lines keep the white text set above.
                holder.setTextColor(R.id.tv_item_home_travel_service, Color.parseColor("#D77F1A"))
                holder.setTextColor(R.id.tv_item_home_travel_service_desc, Color.parseColor("#888888"))
                holder.setBackgroundResource(R.id.ll_item_home_travel_service, R.mipmap.bg_home_etc_service_reservation)
                holder.setText(R.id.tv_item_home_travel_service_desc, R.string.home_etc_service_reservation_desc)
            }

            "home_lk_sc" -> {
                holder.setTextColor(R.id.tv_item_home_travel_service, Color.parseColor("#319B2F"))
                holder.setTextColor(R.id.tv_item_home_travel_service_desc, Color.parseColor("#888888"))
                holder.setBackgroundResource(R.id.ll_item_home_travel_service, R.mipmap.bg_home_etc_shop)
                holder.setText(R.id.tv_item_home_travel_service_desc, R.string.home_etc_service_lk_shop_desc)
            }

            "home_flsc" -> {
                holder.setTextColor(R.id.tv_item_home_travel_service, Color.parseColor("#FF4238"))
                holder.setTextColor(R.id.tv_item_home_travel_service_desc, Color.parseColor("#888888"))
                holder.setBackgroundResource(R.id.ll_item_home_travel_service, R.mipmap.bg_home_fl_shop)
                holder.setText(R.id.tv_item_home_travel_service_desc, R.string.home_etc_service_fl_desc)
            }

            "home_jfsc" -> {
                holder.setTextColor(R.id.tv_item_home_travel_service, Color.parseColor("#FE9900"))
                holder.setTextColor(R.id.tv_item_home_travel_service_desc, Color.parseColor("#888888"))
                holder.setBackgroundResource(R.id.ll_item_home_travel_service, R.mipmap.bg_home_integral_shop)
                holder.setText(R.id.tv_item_home_travel_service_desc, R.string.home_etc_service_integral_desc)
            }
            "home_jymx" -> {
                holder.setTextColor(R.id.tv_item_home_travel_service, Color.parseColor("#B74F2F"))
                holder.setTextColor(R.id.tv_item_home_travel_service_desc, Color.parseColor("#888888"))
                holder.setBackgroundResource(R.id.ll_item_home_travel_service, R.mipmap.bg_home_violation)
                holder.setText(R.id.tv_item_home_travel_service_desc, R.string.home_etc_transaction_desc)
            }
            "home_fpfw" -> {
                holder.setBackgroundResource(R.id.ll_item_home_travel_service, R.mipmap.bg_home_invoice)
                holder.setText(R.id.tv_item_home_travel_service_desc, R.string.home_invoice_desc)
            }
            "home_qcjy" -> {
                holder.setBackgroundResource(R.id.ll_item_home_travel_service, R.mipmap.bg_home_car_sos)
                holder.setText(R.id.tv_item_home_travel_service_desc, R.string.home_vehicle_sos_desc)
            }
            "home_etczfsz" -> {
                holder.setBackgroundResource(R.id.ll_item_home_travel_service, R.mipmap.bg_home_zzfw_etczfsz)
                holder.setText(R.id.tv_item_home_travel_service_desc, "统一管理 方便快捷")
            }
            "home_jqwl" -> {
                holder.setTextColor(R.id.tv_item_home_travel_service, Color.parseColor("#D77F1A"))
                holder.setTextColor(R.id.tv_item_home_travel_service_desc, Color.parseColor("#888888"))
                holder.setBackgroundResource(R.id.ll_item_home_travel_service, R.mipmap.bg_home_jqwl)
                holder.setText(R.id.tv_item_home_travel_service_desc, "旅行休闲 放松身心")
            }
            "home_zzts" -> {
                holder.setBackgroundResource(R.id.ll_item_home_travel_service, R.mipmap.bg_home_complaint)
                holder.setText(R.id.tv_item_home_travel_service_desc, R.string.home_complaint_desc)
            }
            "home_bjtcdh" -> {
                holder.setBackgroundResource(R.id.ll_item_home_travel_service, R.mipmap.bg_home_bj_park)
                holder.setText(R.id.tv_item_home_travel_service_desc, R.string.home_bj_park_desc)
            }
            "home_etcfwwdyy" -> {
                holder.setBackgroundResource(R.id.ll_item_home_travel_service, R.mipmap.bg_home_zzfw_etcfwwdyy)
                holder.setText(R.id.tv_item_home_travel_service_desc, R.string.home_etc_service_reservation_desc)
            }
            "home_stop_bjdltc_new" -> {
                holder.setBackgroundResource(R.id.ll_item_home_travel_service, R.mipmap.bg_home_park_roadside)
                holder.setText(R.id.tv_item_home_travel_service_desc, R.string.home_bj_park_roadside_desc)
            }
            "home_kycx" -> {
                holder.setBackgroundResource(R.id.ll_item_home_travel_service, R.mipmap.bg_home_travel)
                holder.setText(R.id.tv_item_home_travel_service_desc, R.string.home_travel_desc)
            }
            "home_1366cx" -> {
                // Shares the background and description of home_kycx.
                holder.setBackgroundResource(R.id.ll_item_home_travel_service, R.mipmap.bg_home_travel)
                holder.setText(R.id.tv_item_home_travel_service_desc, R.string.home_travel_desc)
            }
            else -> {
                holder.setBackgroundResource(R.id.ll_item_home_travel_service, R.mipmap.bg_home_etc_shop)
                holder.setText(R.id.tv_item_home_travel_service_desc, R.string.home_etc_branch_desc)
            }
        }
    }
    /**
     * Shows the restriction container, gives the city label a green background with partly rounded
     * corners, and fills a nested horizontal list with the pieces of menuName.
     */
    private fun updateRestriction(holder: BaseViewHolder, item: AppMenuData){
        holder.setGone(R.id.ll_item_home_travel_service, true)
        holder.setGone(R.id.rl_home_travel, false)
        val cityView = holder.getView<AppCompatTextView>(R.id.tv_home_traffic_restriction_city)

        // The eight floats alternate DEFAULT_RADIUS pairs with 8dp pairs; the 8dp value is
        // converted to pixels for the device density.
        val drawable = DrawUtil.gradientDrawable(
            floatArrayOf(
                DrawUtil.DEFAULT_RADIUS,
                DrawUtil.DEFAULT_RADIUS,
                DensityUtils.dip2px(context, 8f).toFloat(),
                DensityUtils.dip2px(context, 8f).toFloat(),
                DrawUtil.DEFAULT_RADIUS,
                DrawUtil.DEFAULT_RADIUS,
                DensityUtils.dip2px(context, 8f).toFloat(),
                DensityUtils.dip2px(context, 8f).toFloat()
            ), ContextCompat.getColor(context, R.color.green_traffic_restriction)
        )
        cityView.background = drawable

        val rvView = holder.getView<RecyclerView>(R.id.rv_home_restriction)
        rvView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // A fresh adapter on every bind replaces any earlier one, so pieces from a previous item
        // never accumulate.
        val adapter = RestrictionAdapter()
        rvView.adapter = adapter

        // A null menuName leaves the nested list empty.
        val obtainLimitCar = item.menuName?.let { obtainLimitCarList(it) }
        obtainLimitCar?.forEach {
            // Splitting on an empty delimiter adds empty entries at both ends, which this check
            // drops; "4和9" ends up as "4", "和", "9".
            if (it.isNotEmpty()) {
                adapter.addData(it)
            }
        }

        val view = holder.getView<RelativeLayout>(R.id.rl_home_travel)
        val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
        // Same alternation as the service card, applied to the restriction container since that
        // one is visible here.
        if (holder.adapterPosition % 2 == 0) {
            layoutParams.marginEnd = DensityUtils.dip2px(context, 6f)
            layoutParams.marginStart = 0
        } else {
            layoutParams.marginStart = DensityUtils.dip2px(context, 6f)
            layoutParams.marginEnd = 0
        }
        view.layoutParams = layoutParams
    }

    // A name joining several numbers with "和" is split into single characters; otherwise it is shown whole
    private fun obtainLimitCarList(menuName: String): List<String> {
        return if (menuName.contains("和")) {
            // Splitting on "" yields one entry per character plus a leading and a trailing empty
            // string; trim only removes spaces at the ends.
            menuName.trim().split("")
        } else {
            arrayListOf(menuName)
        }
    }
}
