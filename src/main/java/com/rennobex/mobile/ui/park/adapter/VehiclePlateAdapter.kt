/*
 * Shows vehicle plates as a single-choice list. vehiclePosition holds the chosen adapter position
 * and starts at 0, so the first row is checked. setVehicleInfo moves the check and redraws all
 * rows.
 */
package com.rennobex.mobile.ui.park.adapter

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.VehicleInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VehiclePlateAdapter : BaseQuickAdapter<VehicleInfo, BaseViewHolder>(R.layout.item_vehicle_dialog) {
    override fun convert(holder: BaseViewHolder, item: VehicleInfo) {
        holder.setText(R.id.tv_item_vehicle_no,item.vehplateNo)
        holder.setText(R.id.tv_item_vehicle_color,item.vehplateColor?.desc?:"")
        // The check is compared against the holder's adapter position, so it follows the position
        // rather than the VehicleInfo item.
        if(vehiclePosition == holder.adapterPosition)
            holder.setImageResource(R.id.iv_plate_no_select,R.mipmap.icon_ble_connect_checked)
        else
            holder.setImageResource(R.id.iv_plate_no_select,R.mipmap.icon_ble_connect_uncheck)
    }

    private var vehiclePosition:Int = 0
    fun setVehicleInfo(position:Int){
        vehiclePosition = position
        notifyDataSetChanged()
    }
}
