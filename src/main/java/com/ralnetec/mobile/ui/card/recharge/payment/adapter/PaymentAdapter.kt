/*
 * Binds payment types to rows showing an icon picked by the type's key, a recommended badge, a
 * remark, a title and a checkbox, and keeps a single selection. The adapter holds one selected
 * position, and each bound row checks its box only when it sits at that position. setItemChecked
 * moves the selection by redrawing just the old row and the new row.
 */
package com.ralnetec.mobile.ui.card.recharge.payment.adapter

import android.widget.CheckBox
import com.rennobex.mobile.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnetec.mobile.entity.PaymentType

class PaymentAdapter : BaseQuickAdapter<PaymentType, BaseViewHolder>(R.layout.tj_item_pay_type_list) {
    /**
     * Starts at 0, so the first row shows as checked before any call to setItemChecked.
     */
    private var curPosition = 0
    override fun convert(holder: BaseViewHolder, info: PaymentType) {
        when (info.nameKey) {
            "WECHAT" -> holder.setImageResource(R.id.iv_pay_icon, R.mipmap.icon_weixin)
            "ALIPAY" -> holder.setImageResource(R.id.iv_pay_icon, R.mipmap.icon_zhifubao)
            "UPMP" -> holder.setImageResource(R.id.iv_pay_icon, R.mipmap.icon_yinlian)
            "CCB" -> holder.setImageResource(R.id.iv_pay_icon, R.mipmap.icon_yinlian)
            "BFB" -> holder.setImageResource(R.id.iv_pay_icon, R.mipmap.icon_baidu)
        }
        //0才显示
        holder.setGone(R.id.tv_tuijian,"0" != info.isRecommend)
        val remark = info.remark
        holder.setText(R.id.tv_payway_remark,if (remark.isNullOrEmpty()) "" else info.remark)
        holder.setText(R.id.tv_pay_titile, info.name)
        val mCheckBox: CheckBox = holder.getView(R.id.cb_pay_select)
        mCheckBox.isChecked = curPosition == holder.adapterPosition
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * 勾选指定的选项，并刷新之前选定的和新选定的item
     */
    fun setItemChecked(position: Int) {
        if (curPosition != position) {
            val oldPosition: Int = curPosition
            curPosition = position
            // 刷新之前选定的
            notifyItemChanged(oldPosition)
            // 刷新选定的
            notifyItemChanged(curPosition)
        }
    }
}
