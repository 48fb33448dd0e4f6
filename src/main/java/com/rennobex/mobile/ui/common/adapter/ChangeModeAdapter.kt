/*
 * Lists mode names with a radio-style icon before each name, and only the row at the checked index
 * shows the checked icon.
 */
package com.rennobex.mobile.ui.common.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.rennobex.mobile.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChangeModeAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_change_mode) {
    /**
     * Starts at 0, so the first row appears checked until setChecked is called.
     */
    private var checked: Int = 0

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_item_change_mode, item)
        // The relative start slot puts the icon on the left in left-to-right layouts. The three
        // zeros leave the other slots empty.
        helper.getView<AppCompatTextView>(R.id.tv_item_change_mode)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (helper.adapterPosition == checked) R.mipmap.icon_change_mode_checked
                    else R.mipmap.icon_change_mode_uncheck, 0, 0, 0
                )
    }

    fun setChecked(which: Int) {
        checked = which
        // Redraws every row, because the previously checked row is not remembered.
        notifyDataSetChanged()
    }
}
