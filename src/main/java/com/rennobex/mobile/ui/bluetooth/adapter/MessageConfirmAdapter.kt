/*
 * Binds each title and content pair to a confirmation row and colors the content according to what
 * the title contains.
 */
package com.rennobex.mobile.ui.bluetooth.adapter

import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.BlueMsgConfirmData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessageConfirmAdapter :
    BaseQuickAdapter<BlueMsgConfirmData, BaseViewHolder>(R.layout.item_message_confirm) {

    override fun convert(holder: BaseViewHolder, item: BlueMsgConfirmData) {
        holder.setText(R.id.tv_confirm_title, item.title)
        holder.setText(R.id.tv_confirm_content, item.content)
        // The else branch also sets a color, so a recycled row that last showed a 车牌号 entry does
        // not keep green_etc.
        if (item.title.contains("车牌号")) holder.setTextColor(
            R.id.tv_confirm_content,
            ContextCompat.getColor(context, R.color.green_etc)
        )
        else holder.setTextColor(
            R.id.tv_confirm_content,
            ContextCompat.getColor(context, R.color.black_3d)
        )
    }

}
