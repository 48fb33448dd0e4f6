/*
 * Binds long-term rental parks, showing name, address, distance in km and a starting price built
 * from longCarCharge.
 */
package com.rennobex.mobile.ui.park.adapter

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.ParkingData
import com.rennobex.mobile.utils.FormatUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 长租适配器
 */
class LongParkAdapter : BaseQuickAdapter<ParkingData, BaseViewHolder>(R.layout.item_park_long) {
    override fun convert(holder: BaseViewHolder, item: ParkingData) {
        holder.setText(R.id.tv_item_park_name, item.parkName)
        holder.setText(R.id.tv_item_park_address, item.address)
        holder.setText(R.id.tv_item_park_distance, "${item.distance}km")
        val longCarCharge = item.longCarCharge
        if (longCarCharge == null || longCarCharge.isEmpty()) {
            // A blank is written instead of skipping, so a recycled row does not keep a previous
            // park's price.
            holder.setText(R.id.tv_item_charge_desc_spe, " ")
        } else {
            // The charge text is parsed as a whole number in hundredths. Non-numeric text throws
            // here. For example, "500" gives 500 % 100 == 0, which shows "5元起", while "550" goes
            // through FormatUtils.getFormatMoney.
            val money = longCarCharge.toLong()
            if (money % 100 == 0L) {
                holder.setText(R.id.tv_item_charge_desc_spe, (money / 100).toString() + "元起")
            } else {
                holder.setText(R.id.tv_item_charge_desc_spe, FormatUtils.getFormatMoney(money) + "元起")
            }
        }
    }
}
