/*
 * Lists start stations in the city row layout and highlights at most one row: setSelected stores
 * the matching index and refreshes the old and new rows, and convert colors each row by comparing
 * its position with that index.
 */
package com.rennobex.mobile.ui.city.adapter

import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.CarryStationData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class StartStationAdapter: BaseQuickAdapter<CarryStationData, BaseViewHolder>(R.layout.item_city_switch) {
    /**
     * Index into data of the highlighted row; -1 means none.
     */
    private var selected = -1
    override fun convert(holder: BaseViewHolder, item: CarryStationData) {
        holder.setText(R.id.tv_city_name, item.stationName)
            .setVisible(R.id.tv_province_name, item.stationId != -1)
            .setText(R.id.tv_province_name, item.city)
        if (selected == holder.adapterPosition) {
            holder.setTextColor(R.id.tv_city_name, ContextCompat.getColor(context, R.color.green_main))
            holder.setVisible(R.id.iv_selected, true)
        } else {
            holder.setTextColor(R.id.tv_city_name, ContextCompat.getColor(context, R.color.black_3))
            holder.setVisible(R.id.iv_selected, false)
        }
    }

    fun setSelected(selectedData: CarryStationData) {
        data.forEachIndexed { index, it ->
            if (it == selectedData) {
                // Redraws the old row so it loses its highlight, unless nothing was selected or
                // the same row is chosen again.
                if (selected != -1 && selected != index) notifyItemChanged(selected)
                selected = index
                notifyItemChanged(index)
            }
        }
    }

}
