/*
 * Binds each MessageData to an item_message_content row with its title, creation time and an
 * indented body. The detail row is hidden when the title carries no uri.
 */
package com.rennobex.mobile.ui.main.adapter

import android.text.TextUtils
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.MessageData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessageAdapter : BaseQuickAdapter<MessageData, BaseViewHolder>(R.layout.item_message_content) {

    override fun convert(holder: BaseViewHolder, item: MessageData) {
        holder.setText(R.id.tv_item_message_title, item.message.title.des.t)
        holder.setText(R.id.tv_item_message_time, item.createTime)
        val uri: String? = item.message.title.uri
        // TextUtils.isEmpty treats both null and "" as empty, so the detail row is gone in either
        // case.
        holder.setGone(R.id.ll_item_message_detail, TextUtils.isEmpty(uri))
        // The two full-width spaces indent the first line of the body.
        holder.setText(R.id.tv_item_message_content, "　　${item.message.title.des.s}")
    }
}
