/*
 * Binds parking-lot rows whose price line and tag set depend on a type string fixed at
 * construction. Type "1" hides the park-type row and shows longCarCharge as a starting price. Any
 * other type shows chargeDescSpe as given. The ETC, all-day, level and charging tags are each
 * shown or hidden from their own flag on every bind.
 */
package com.rennobex.mobile.ui.common.adapter

import android.graphics.Color
import androidx.appcompat.widget.AppCompatTextView
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.ParkingData
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.rennobex.mobile.utils.FormatUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ParkAdapter(): BaseQuickAdapter<ParkingData, BaseViewHolder>(R.layout.item_park_home) {
    /**
     * Only the one-argument constructor sets this. Binding a row on an adapter built with the
     * no-argument constructor throws at the first read.
     */
    private lateinit var parkType: String

    constructor(type: String) : this() {
        parkType = type
    }

    override fun convert(helper: BaseViewHolder, item: ParkingData) {

        if (parkType == "1") {
            helper.setVisible(R.id.ll_item_park_type, false)
            // An empty charge shows a single space rather than leaving the text blank.
            if (item.longCarCharge.isNullOrEmpty()) {
                helper.setText(R.id.tv_item_charge_desc_spe, " ")
            } else {
                // The charge is an integer in hundredths and throws if it is not numeric. For
                // example, "1500" shows 15元起, while "1550" is passed to
                // FormatUtils.getFormatMoney.
                if (item.longCarCharge!!.toLong() % 100 == 0L) {
                    helper.setText(R.id.tv_item_charge_desc_spe, "${item.longCarCharge!!.toLong() / 100}元起")
                } else {
                    helper.setText(R.id.tv_item_charge_desc_spe, "${FormatUtils.getFormatMoney(item.longCarCharge!!.toLong())}元起")
                }
            }
        } else {
            helper.setVisible(R.id.ll_item_park_type, true)
            helper.setText(R.id.tv_item_charge_desc_spe, item.chargeDescSpe)
        }

        helper.setText(R.id.tv_item_park_name, item.parkName)
        helper.setText(R.id.tv_item_park_address, item.address)
        helper.setText(R.id.tv_item_park_distance, "${item.distance}km")

        // setGone with true hides the view, so these tags appear only for the flag value "1".
        helper.setGone(R.id.tv_item_park_etc, item.etcFlag != "1")
        helper.setGone(R.id.tv_item_park_all_day, item.allDayOpen != "1")
        // A null or empty position hides the level tag. Otherwise "0" and "1" map to their own
        // labels, and any other value shows the combined label.
        helper.setGone(R.id.tv_item_park_basement, item.position.isNullOrEmpty())

        helper.setText(R.id.tv_item_park_basement, if (item.position == "0") "地上" else if (item.position == "1") "地下" else "地上/地下")

        val charge = helper.getView<AppCompatTextView>(R.id.tv_item_park_charge)
        // The background is rebuilt on every bind, with a 3dp corner radius converted to pixels
        // for this context.
        if (item.chargeFlag == "1") {
            helper.setGone(R.id.tv_item_park_charge, false)
            helper.setText(R.id.tv_item_park_charge, "充电桩")
            charge.background = DrawUtil.gradientDrawable(
                    width = DrawUtil.DEFAULT_WIDTH,
                    strokeColor = DrawUtil.DEFAULT_COLOR,
                    fillColor = Color.parseColor("#333CBE6C"),
                    radius = DensityUtils.dip2px(context, 3f)
            )
        } else {
            // Because views are recycled, the charging tag must be hidden explicitly here, or it
            // could remain from an earlier row.
            helper.setGone(R.id.tv_item_park_charge, true)
        }
    }
}
