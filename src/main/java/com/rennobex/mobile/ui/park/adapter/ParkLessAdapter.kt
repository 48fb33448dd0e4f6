/*
 * Binds one lease order per row, showing park name, formatted amount with 元, count, plate number
 * and start and end dates straight from ParkLessOrderData, with no adapter state.
 */
package com.rennobex.mobile.ui.park.adapter

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.ParkLessOrderData
import com.rennobex.mobile.utils.FormatUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ParkLessAdapter :
    BaseQuickAdapter<ParkLessOrderData, BaseViewHolder>(R.layout.item_park_record_lease) {
    override fun convert(holder: BaseViewHolder,  item: ParkLessOrderData) {
        holder.setText(R.id.tv_park_name,item.parkName)
        holder.setText(R.id.tv_less_amount,FormatUtils.getFormatMoney(item.amount)+"元")
        // Turning count into a String makes setText treat it as text rather than as a string
        // resource id.
        holder.setText(R.id.tv_less_num,item.count.toString() + "")
        holder.setText(R.id.tv_less_vehplate_no,item.vehplateNo)
        holder.setText(R.id.tv_less_start_time,item.startDate)
        holder.setText(R.id.tv_less_end_time,item.endDate)
    }
}
