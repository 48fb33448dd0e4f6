/*
 * Binds BusTransData rows to departure items: an optional extra-run badge, route, time, price,
 * seat and duration text, and a dimmed state with a status image for stopped or sold-out
 * departures. Every branch sets badge visibility, alpha and the status image explicitly, because a
 * recycled holder keeps whatever the previous item left.
 */
package com.rennobex.mobile.ui.transport.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.BusTransData
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TransAdapter : BaseQuickAdapter<BusTransData, BaseViewHolder>(R.layout.item_bus_trans) {
    override fun convert(holder: BaseViewHolder, item: BusTransData) {
        // A null isExtra counts as 0, so only an explicit 1 shows the badge.
        if ((item.isExtra ?: 0) == 1) {
            holder.setVisible(R.id.tv_item_work_extra, true)
            holder.setText(R.id.tv_item_work_extra, "加班")
            // The first two of the eight radius values are 8dp and the other six are 4dp, each
            // converted from dp to pixels for the current screen density.
            holder.getView<AppCompatTextView>(R.id.tv_item_work_extra).background =
                DrawUtil.gradientDrawable(
                    floatArrayOf(
                        (DensityUtils.dip2px(context, 8f).toFloat()), (DensityUtils.dip2px(context, 8f).toFloat()),
                        (DensityUtils.dip2px(context, 4f).toFloat()), (DensityUtils.dip2px(context, 4f).toFloat()),
                        (DensityUtils.dip2px(context, 4f).toFloat()), (DensityUtils.dip2px(context, 4f).toFloat()),
                        (DensityUtils.dip2px(context, 4f).toFloat()), (DensityUtils.dip2px(context, 4f).toFloat())
                    ), ContextCompat.getColor(context, R.color.green_main)
                )
        } else {
            // Gone rather than invisible, so regular departures leave no empty space where the
            // badge would be.
            holder.setGone(R.id.tv_item_work_extra, true)
        }
        holder.setText(R.id.tv_item_bus_trans_start, item.carryStationName)
        holder.setText(R.id.tv_item_bus_trans_end, item.arrivingStopName)
        holder.setText(R.id.tv_item_bus_trans_time, item.departureTime)
        holder.setText(R.id.tv_item_bus_trans_price, "¥${item.ticketPrice}")
        holder.setText(R.id.tv_item_bus_seat_type, item.seatTypeName)
        holder.setText(R.id.tv_item_bus_tickets, "余票${item.availableSeatCount}张")
        holder.setText(R.id.tv_item_bus_duration, "约${item.travelCostTime}小时")
        //isStopped为1  -> 停售
        //availableSeatCount为0 -> 已售罄
        if (item.isStopped == 1) {
            holder.itemView.alpha = 0.5f
            holder.setBackgroundResource(R.id.iv_item_bus_not_sell, R.mipmap.ic_bus_stop)
        } else if (item.availableSeatCount == 0) {
            holder.setBackgroundResource(R.id.iv_item_bus_not_sell, R.mipmap.ic_ticket_sell_out)
            holder.itemView.alpha = 0.5f
        } else {
            holder.itemView.alpha = 1f
            // Resource 0 clears the status image, so a row reused from a dimmed item is fully
            // restored along with alpha 1.
            holder.setBackgroundResource(R.id.iv_item_bus_not_sell, 0)

        }


    }
}
