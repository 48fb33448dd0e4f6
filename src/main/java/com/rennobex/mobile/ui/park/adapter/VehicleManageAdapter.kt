/*
 * Lists the user's vehicles in swipeable rows and tracks open rows in the sets collection passed
 * in by the owner. Each bind attaches a listener to the row's SwipeListLayout. When a row opens,
 * the listener closes and removes every layout already in sets, then adds the new one. When a row
 * closes, it is removed, so sets holds only the most recently opened row.
 */
package com.rennobex.mobile.ui.park.adapter

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.VehicleInfo
import com.rennobex.mobile.enum_.VehicleAuth
import com.rennobex.mobile.widget.SwipeListLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VehicleManageAdapter(private val sets: HashSet<SwipeListLayout>) : BaseQuickAdapter<VehicleInfo, BaseViewHolder>(R.layout.item_my_vehicle) {
    override fun convert(holder: BaseViewHolder, item: VehicleInfo) {
        val slipListLayout = holder.getView<SwipeListLayout>(R.id.sll_vehicle_manage)
        // Any status other than NOT_AUTH gets the authenticated background.
        if(item.authStatus == VehicleAuth.NOT_AUTH)
            holder.setBackgroundResource(R.id.bg_item_vehicle_auth,R.mipmap.bg_my_vehicle_unauth)
        else
            holder.setBackgroundResource(R.id.bg_item_vehicle_auth,R.mipmap.bg_my_vehicle_auth)
        holder.setText(R.id.tv_item_vehicle_license_plate,item.vehplateNo)
        holder.setText(R.id.tv_item_vehicle_license_color,item.vehplateColor?.desc?:"")

        // A new listener is set on each convert; it holds this row's layout so it can register or
        // remove that layout in sets.
        slipListLayout.setOnSwipeStatusListener(MyOnSlipStatusListener(slipListLayout))
    }

    inner class MyOnSlipStatusListener(private val slipListLayout: SwipeListLayout) : SwipeListLayout.OnSwipeStatusListener {
        override fun onStatusChanged(status: SwipeListLayout.Status?) {
            if (status == SwipeListLayout.Status.Open) {
                if (sets.isNotEmpty()) {
                    for (layout in sets) {
                        layout.setStatus(SwipeListLayout.Status.Close, true)
                        sets.remove(layout)
                    }
                }
                sets.add(slipListLayout)
            } else {
                if (sets.contains(slipListLayout)) {
                    sets.remove(slipListLayout)
                }
            }
        }

        override fun onStartOpenAnimation() {
        }

        override fun onStartCloseAnimation() {
        }

        override fun enableSild(): Boolean {
            return true
        }
    }
}
