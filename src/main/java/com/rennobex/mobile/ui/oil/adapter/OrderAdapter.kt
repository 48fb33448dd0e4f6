/*
 * Binds each OilBillData record as an order row showing the station name, oil number, litres,
 * finish time, and the total and paid amounts shown as deductions.
 */
package com.rennobex.mobile.ui.oil.adapter

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.OilBillData
import com.rennobex.mobile.utils.FormatUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OrderAdapter : BaseQuickAdapter<OilBillData, BaseViewHolder>(R.layout.item_oil_order) {

    override fun convert(holder: BaseViewHolder, item: OilBillData) {
        holder.setText(R.id.tv_oil_name, item.oilsName)
        holder.setText(R.id.tv_oil_num, item.oilsNumberDescribe)
        holder.setText(R.id.tv_oil_quantity, "${item.oilQuantity}L")
        holder.setText(R.id.tv_oil_finish_time, item.finishTime)
        // Both money values go through FormatUtils and get a "-¥ " prefix, while finishTime above
        // is shown exactly as received.
        holder.setText(R.id.tv_oil_cope_with, "-¥ ${FormatUtils.getFormatMoney(item.totalAmount)}")
        holder.setText(R.id.tv_oil_paid, "-¥ ${FormatUtils.getFormatMoney(item.payAmount)}")
    }
}
