/*
 * Binds read-only roadside order detail rows. Each row shows the order number, the plate, the
 * district name resolved from districtCode through FormatUtils, and the entry time.
 */
package com.rennobex.mobile.ui.park.adapter

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.RoadsideOrderData
import com.rennobex.mobile.utils.FormatUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RoadsideOrderAdapter :BaseQuickAdapter<RoadsideOrderData, BaseViewHolder>(R.layout.item_roadside_order_detail) {
    override fun convert(holder: BaseViewHolder, item: RoadsideOrderData) {
        holder.setText(R.id.tv_order_num,item.orderSn)
        holder.setText(R.id.tv_order_plate_num,item.licencePlate)
        holder.setText(R.id.tv_order_park_info,FormatUtils.getDistrictByCode(item.districtCode))
        holder.setText(R.id.tv_order_park_in_time,item.inTime)
    }
}
