/*
 * Shows evaluation choices as image and name rows. The row at selectPosition shows its selected
 * image, and every other row shows its unselected one.
 */
package com.rennobex.mobile.ui.bluetooth.adapter

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.EvaluateInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class EvaluateAdapter(list: ArrayList<EvaluateInfo>) :
    BaseQuickAdapter<EvaluateInfo, BaseViewHolder>(R.layout.item_activation_evaluate, list) {

    /**
     * -1 matches no adapter position, so every row starts with its unselected image until
     * setCurrentPosition is called.
     */
    private var selectPosition = -1
    fun getCurrentPosition() = selectPosition
    fun setCurrentPosition(position: Int) {
        selectPosition = position
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: EvaluateInfo) {
        holder.setImageResource(
            R.id.iv_item_evaluate,
            if (selectPosition == holder.adapterPosition) item.imgSelected else item.imgUnselected
        )
        holder.setText(R.id.tv_item_evaluate, item.name)
    }

}
