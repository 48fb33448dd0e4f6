package com.rennobex.mobile.ui.etc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.ApplyOrderData
import com.rennobex.mobile.enum_.OrderType

/**
 * Rows of the ETC activation entry: one order waiting to be activated, with its plate, order
 * number, creation date and business name. The activate button is a child click target the
 * screen registers.
 */
class UnifiedEntryAdapter :
    BaseQuickAdapter<ApplyOrderData, BaseViewHolder>(R.layout.item_unified_activation) {

    override fun convert(holder: BaseViewHolder, item: ApplyOrderData) {
        holder.setText(R.id.tv_vehicle_no, item.vehPlateNo)
            .setText(R.id.tv_order_no, item.orderNo)
            .setText(R.id.tv_create_time, item.orderDate)
            // An order type the app does not know shows no business name.
            .setText(R.id.tv_order_state, OrderType.values().firstOrNull { it.code.toString() == item.orderType }?.value ?: "")
    }
}
