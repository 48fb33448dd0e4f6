/*
 * Binds OrderInfoOld records to expandable list rows and keeps at most one row expanded. convert
 * turns the numeric audit_info_status into a label, an icon and the visibility of the delete, edit
 * and appointment views, then fills the transactor, order number and date. The expanded row is
 * tracked by position in expendPosition. setExpendPosition toggles that position and asks for the
 * affected rows to be rebound, which runs convert again.
 */
package com.ralnetec.mobile.ui.order.adapter

import com.rennobex.mobile.R
import com.rennobex.mobile.utils.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnetec.mobile.entity.OrderInfoOld

class OrderListAdapter : BaseQuickAdapter<OrderInfoOld, BaseViewHolder>(R.layout.tj_item_order_list) {
    /**
     * -1 means no row is expanded.
     */
    private var expendPosition = -1
    override fun convert(holder: BaseViewHolder, item: OrderInfoOld) {
        // The appointment label is hidden on every bind and shown again only for status 1.
        holder.setGone(R.id.tv_appointment, true)
        //订单状态  0：未提交、1：审核成功、2：审核失败、3：审核中
        var state_text = "未知"
        var icon = R.mipmap.icon_order_unsubmit
        val audit_info_status = item.audit_info_status
        if (audit_info_status != null) {
            when (audit_info_status) {
                0 -> {
                    icon = R.mipmap.icon_order_unsubmit
                    holder.setGone(R.id.iv_order_delete, false)
                    holder.setGone(R.id.iv_order_edit, false)
                    state_text = "未提交"
                }
                1 -> {
                    icon = R.mipmap.icon_order_passed
                    holder.setGone(R.id.iv_order_delete, false)
                    holder.setGone(R.id.iv_order_edit, true)
                    //审核成功显示预约
                    holder.setGone(R.id.tv_appointment, false)
                    state_text = "审核成功"
                }
                2 -> {
                    icon = R.mipmap.icon_order_failed
                    holder.setGone(R.id.iv_order_delete, false)
                    holder.setGone(R.id.iv_order_edit, false)
                    state_text = "审核失败"
                }
                3 -> {
                    icon = R.mipmap.icon_order_running
                    holder.setGone(R.id.iv_order_delete, false)
                    holder.setGone(R.id.iv_order_edit, true)
                    state_text = "审核中"
                }
            }
        }
        holder.setText(R.id.tv_order_text_state, state_text)
        holder.setImageResource(R.id.iv_order_state, icon)
        holder.setText(R.id.tv_order_name, "办理人：" + item.transactor)
        holder.setText(R.id.tv_order_number, "订单号：" + item.order_no)
        val create_time = item.create_time
        holder.setText(R.id.tv_order_time, "生成日期：" + DateUtils.getDateForPattern("yyyy-MM-dd", create_time))
        // Expansion is keyed by the holder's adapter position rather than by the order itself.
        val position = holder.adapterPosition
        if (position == expendPosition) {
            holder.setGone(R.id.view_line, true)
            holder.setGone(R.id.ll_order_tanchu, false)
            holder.setImageResource(R.id.iv_order_expand, R.mipmap.zxbl_2)
        } else {
            holder.setGone(R.id.view_line, false)
            holder.setGone(R.id.ll_order_tanchu, true)
            holder.setImageResource(R.id.iv_order_expand, R.mipmap.zxbl__)
        }
    }

    /**
     * Toggles expansion. For example, with row 2 expanded, calling this with 5 expands row 5 and
     * refreshes rows 2 and 5; calling it with 5 again resets the value to -1 and refreshes only
     * row 5.
     */
    fun setExpendPosition(expendPosition: Int) {
        val temp = this.expendPosition
        if (temp != expendPosition) {
            this.expendPosition = expendPosition
        } else {
            this.expendPosition = -1
        }
        // The previously expanded row is refreshed so that it redraws collapsed.
        if (temp != -1) {
            notifyItemChanged(temp)
        }

        val expendPosition1 = this.expendPosition
        if (expendPosition1 != -1) {
            notifyItemChanged(expendPosition1)
        }
    }


    /**
     * True when the data list holds no items; header and footer views are not counted.
     */
    val isDataEmpty: Boolean
        get() = getDefItemCount() <= 0
}
