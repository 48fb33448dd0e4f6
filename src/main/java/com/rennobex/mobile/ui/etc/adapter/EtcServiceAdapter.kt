package com.rennobex.mobile.ui.etc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.AgentData

/**
 * Service halls near the user on the ETC tab: name, address and the distance the server reports.
 */
class EtcServiceAdapter : BaseQuickAdapter<AgentData, BaseViewHolder>(R.layout.item_etc_service) {

    override fun convert(holder: BaseViewHolder, item: AgentData) {
        holder.setText(R.id.tv_item_etc_name, item.agentName)
            .setText(R.id.tv_item_etc_address, item.address)
            .setText(R.id.tv_item_etc_distance, item.distance)
    }
}
