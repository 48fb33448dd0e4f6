/*
 * Binds a list of check steps to rows that show a title, optional question and search icons, and a
 * checked or unchecked image. Callers change one row through updateData, which recounts the
 * selected rows into selectCount and redraws the whole list. selectSuccess then reports whether
 * every row is selected.
 */
package com.rennobex.mobile.ui.bluetooth.adapter

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.BluetoothCheckItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BluetoothConnectAdapter :
    BaseQuickAdapter<BluetoothCheckItem, BaseViewHolder>(R.layout.item_ble_connect_check) {
    /**
     * Only updateData recounts this, so setting the list or editing items directly leaves it stale
     * until the next updateData call.
     */
    var selectCount: Int = 0
        private set

    override fun convert(holder: BaseViewHolder, item: BluetoothCheckItem) {
        holder.setText(R.id.tv_item_ble_connect_title, item.title)
        holder.setGone(R.id.iv_item_ble_connect_question, item.isHideQuestion)
        holder.setGone(R.id.iv_item_ble_connect_search, item.isHideSearch)
        holder.setImageResource(
            R.id.iv_item_ble_connect_check,
            if (item.isSelected) R.mipmap.icon_ble_connect_checked else R.mipmap.icon_ble_connect_uncheck
        )
    }

    private fun notifySelectCount() {
        selectCount = 0
        data.forEach {
            if (it.isSelected) selectCount++
        }
        notifyDataSetChanged()
    }

    /**判断步骤是否完成*/
    fun selectSuccess():Boolean{
        // An empty list counts as not complete, even though zero selected equals zero rows.
        return data.isNotEmpty() && selectCount == data.size
    }

    /**
     * 更新数据
     *target 哪一项数据更新
     *selectStatus 选中状态
     * isHideSearch 设置搜索框是否消失
     */
    fun updateData(target:Int,selectStatus:Boolean,isHideSearch:Boolean){
        getItem(target).isSelected = selectStatus
        getItem(target).isHideSearch = isHideSearch
        notifySelectCount()
    }


}
