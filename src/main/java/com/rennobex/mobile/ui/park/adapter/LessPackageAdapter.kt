/*
 * Shows package names, each with a leading check icon. The row whose adapter position equals
 * selectPosition gets the checked icon. setPosition moves the mark and redraws the whole list.
 */
package com.rennobex.mobile.ui.park.adapter

import androidx.appcompat.widget.AppCompatTextView

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.ParkLessData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LessPackageAdapter : BaseQuickAdapter<ParkLessData.LessPackageData, BaseViewHolder>(R.layout.item_less_package) {

    /**
     * Starts at 0, so the first row appears checked before any choice is made.
     */
    private var selectPosition = 0
    override fun convert(holder: BaseViewHolder, item: ParkLessData.LessPackageData) {
        holder.setText(R.id.tv_item_less_package_name,item.productTypeName)

        if (selectPosition == holder.adapterPosition) {
            // The icon is set as the start drawable, so it follows the layout direction.
            holder.getView<AppCompatTextView>(R.id.tv_item_less_package_name)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_oil_pay_type_checked, 0, 0, 0)
        } else {
            holder.getView<AppCompatTextView>(R.id.tv_item_less_package_name)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_oil_pay_type_uncheck, 0, 0, 0)
        }
    }

    fun setPosition(position: Int) {
        selectPosition = position
        notifyDataSetChanged()
    }
}
