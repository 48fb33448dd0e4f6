/*
 * Binds each OrderInfo to one order row through BaseQuickAdapter's convert callback. Every bind
 * first hides the optional rows and buttons, then shows only what the item's data supports, so a
 * reused view does not keep another order's content. The status badge gets its colour from
 * getOrderStatusBg and, for recharge orders, its text from CommonUtils. A few statuses then
 * overwrite that text with fixed wording. Only recharge orders get the type label, card number,
 * amount and date; other order types get the badge background and, where it applies, the final
 * status override.
 */
package com.ralnetec.mobile.ui.order.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.rennobex.mobile.R
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.FormatUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnetec.mobile.entity.OrderInfo
import com.ralnetec.mobile.entity.OrderStatus
import com.ralnetec.mobile.entity.OrderType
import com.ralnetec.mobile.entity.RechargeOrderInfo
import com.ralnetec.mobile.utils.CommonUtils

/**
 * Rows are inflated from tj_item_order_2. The status badge view is looked up by an id from the pay
 * SDK's R class rather than this module's R.
 */
class OrderAdapter : BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.tj_item_order_2) {
    override fun convert(holder: BaseViewHolder, item: OrderInfo) {
        // Visibility is reset at the start of every bind because view holders are recycled. Each
        // block below un-hides only the rows it fills.
        holder.setGone(R.id.tr_item_cardNum, true)
        holder.setGone(R.id.tr_item_payCount, true)
        holder.setGone(R.id.tr_item_date, true)
        holder.setGone(R.id.button_delete, true)
        holder.setGone(R.id.button_payment, true)
        holder.setGone(R.id.button_write_label_post_info, true)

        // 订单状态
        val orderStatus: OrderStatus = item.orderStatus
        // 订单状态背景颜色
        holder.setBackgroundResource(
            com.ralsadex.pay.sdk.R.id.tv_hint,
            getOrderStatusBg(orderStatus)
        )
        // Only recharge orders fill the row. The cast on the next line assumes that every RECHARGE
        // order is a RechargeOrderInfo; any other subclass would throw ClassCastException.
        if (item.orderType === OrderType.RECHARGE) {
            val orderInfo: RechargeOrderInfo = (item as RechargeOrderInfo)
            holder.setText(R.id.tv_type, "充值")

            //订单状态文本显示
            holder.setText(com.ralsadex.pay.sdk.R.id.tv_hint, CommonUtils.getText(orderStatus))

            // When rechargeInfo is null, the card number, amount and date rows stay hidden and the
            // order-number text is not set.
            if (orderInfo.rechargeInfo != null) {
                // The card-number row is shown only for a non-null, non-empty cardNo.
                if (!(null == orderInfo.rechargeInfo!!.cardNo || orderInfo.rechargeInfo!!.cardNo!!.isEmpty())) {
                    holder.setGone(R.id.tr_item_cardNum, false)
                    holder.setText(R.id.tv_item_cardNum, orderInfo.rechargeInfo!!.cardNo)
                }

                if (!(null == orderInfo.orderNo || orderInfo.orderNo.isEmpty())) {
                    holder.setText(R.id.tv_item_ordernum, orderInfo.orderNo)
                }

                // Once rechargeInfo exists, the amount row is always shown. The formatted fee gets
                // a 元 suffix, so if getFormatMoney returns "50.00" the row reads "50.00元".
                holder.setGone(R.id.tr_item_payCount, false)
                val money: String = FormatUtils.getFormatMoney(orderInfo.rechargeInfo!!.rechargeFee)
                holder.setText(R.id.tv_item_payCount, String.format("%s元", money))

                val createTime = orderInfo.createTime

                // The date row appears only when createTime is non-null and non-empty.
                if (!(null == createTime || createTime.isEmpty())) {
                    holder.setGone(R.id.tr_item_date, false)

                    val format = "yyyy-MM-dd HH:mm"
                    // createTime is a String holding a whole number. toLong throws
                    // NumberFormatException for any non-numeric text, which would abort this bind.
                    val date = createTime.toLong()

                    holder.setText(R.id.tv_item_date, DateUtils.getDateForPattern(format, date))
                }
            }
            // Refund-applied and refund-failed orders replace the CommonUtils text with the fixed
            // label 处理中. This check runs after the generic text is set, so its value is the one
            // shown.
            if (item.orderStatus === OrderStatus.REFUND_APPLY_SUCCESS || item.orderStatus === OrderStatus.REFUND_FAIL) {
                holder.setText(com.ralsadex.pay.sdk.R.id.tv_hint, "处理中")
            }
        }
        // 判断上面三个按钮是否没有显示。若都没有，就不显示底部分割线
        if (isShowLine(holder)) {
            holder.setGone(R.id.button_layout, false)
        }
        // 解注通过状态单独出来
        if (item.orderStatus === OrderStatus.BLUETOOTH_LOGOUTETCCARD_AUDITPASS) {
            // This check runs last and for every order type. A BLUETOOTH_LOGOUTETCCARD_AUDITPASS
            // order therefore shows this fixed text whatever the branches above set.
            holder.setText(com.ralsadex.pay.sdk.R.id.tv_hint, "信息审核通过")
        }
    }

    /**
     * Uses getDefItemCount, which counts only the bound data list, so header or footer views do
     * not make the adapter count as non-empty.
     */
    val isDataEmpty: Boolean
        get() = getDefItemCount() <= 0

    /**
     * 判断上面三个按钮是否没有显示。若都没有，就不显示底部分割线
     *
     * @param holder
     * @return
     */
    private fun isShowLine(holder: BaseViewHolder): Boolean {
        // Reads the buttons' current visibility, so it only reflects what convert has set before
        // the call. Any one button that is VISIBLE or INVISIBLE, rather than GONE, makes the
        // result true.
        return holder.getView<AppCompatButton>(R.id.button_delete).visibility != View.GONE || holder.getView<AppCompatButton>(
            R.id.button_payment
        ).visibility != View.GONE || holder.getView<AppCompatButton>(R.id.button_write_label_post_info).visibility != View.GONE
    }

    /**
     * 获取订单状态背景
     *
     * @param orderStatus
     * @return
     */
    private fun getOrderStatusBg(orderStatus: OrderStatus): Int {
        // Maps a status to one of three badge drawables. A status in none of the three lists falls
        // to else and returns 0, which is not a drawable id; Android's setBackgroundResource
        // treats 0 as removing the background.
        return when (orderStatus) {
            // Statuses in this group, such as CLOSED, CANCELLED and the various AUDITFAIL states,
            // get shape_order_info_status_r.
            OrderStatus.TO_PAY, OrderStatus.APPLY_CARD_UNAPPROVED, OrderStatus.WAIT_FILL_DATA, OrderStatus.MODIFY_VEHICLENO_UNAPPROVED, OrderStatus.VEHICLE_MESSAGE_CHANGE_UNAPPROVED, OrderStatus.LOGOUT_AUDITFAIL, OrderStatus.BATCH_APPLY_CARD_REFUND_UNAUDIT, OrderStatus.MODIFY_DATA_UNAPPROVED, OrderStatus.BATCH_APPLY_CARD_FAIL, OrderStatus.PRIZE_CANCEL, OrderStatus.OFF_LABEL_CANCEL, OrderStatus.WRITE_FAIL, OrderStatus.CHANGE_ETCCARD_UNAPPROVED, OrderStatus.PRIZE_INVALID,
            OrderStatus.CLOSED, OrderStatus.DELETED, OrderStatus.VOLOV_OBUTWORELEASE_AUDITFAIL, OrderStatus.CANCELLATION_FAIL, OrderStatus.VOLOV_OBUREPLACE_AUDITFAIL, OrderStatus.CHINAMOBILE_OBUTWORELEASE_AUDITFAIL, OrderStatus.VOLOV_OBUREPLACE_OBULOCKED, OrderStatus.VOLOV_OBUTWORELEASE_OBULOCKED, OrderStatus.CHINAMOBILE_OBUTWORELEASE_OBULOCKED, OrderStatus.VOLOV_CHANGEETCCARD_AUDITFAIL, OrderStatus.CHANGE_FIRST_TO_SECOND_CARD_AUDITFAIL, OrderStatus.CHANGE_FIRST_TO_SECOND_CARD_REFUND_UNAUDIT, OrderStatus.VOLOV_LOGOUTETCCARD_AUDITFAIL, OrderStatus.SPECILA_PLATE_INFO_CHANGE_UNAPPROVED, OrderStatus.BLUETOOTH_VEHICLEINFO_CHANGE_AUDITFAIL, OrderStatus.BLUETOOTH_VEHICLEINFO_CHANGE_CANCELLED, OrderStatus.CANCELLED, OrderStatus.REFUND_INFO_MODIFY -> R.drawable.shape_order_info_status_r
            // This group, including FINISHED, REFUNDED and BLUETOOTH_LOGOUTETCCARD_AUDITPASS, gets
            // shape_order_info_status_g.
            OrderStatus.APPLY_CARD_RESERVED, OrderStatus.CHANGE_ETCCARD_RESERVED, OrderStatus.LABEL_REPLACE_RESERVED, OrderStatus.VEHICLE_MESSAGE_CHANGE_RESERVED, OrderStatus.APPLY_CARD_DELIVERYED, OrderStatus.CHANGE_FIRST_TO_SECOND_CARD_DELIVERYED, OrderStatus.LABEL_REPLACE_DELIVERYED, OrderStatus.CHANGE_ETCCARD_STORAGE, OrderStatus.VEHICLE_MESSAGE_CHANGE_DELIVERYED, OrderStatus.FINISHED, OrderStatus.OFF_LABEL_SUCCESS, OrderStatus.CHANGE_ETCCARD_SEND, OrderStatus.LABEL_REPLACE_TO_INSEND, OrderStatus.VEHICLE_MESSAGE_CHANGE_INSEND, OrderStatus.LOGOUT_ISSEND, OrderStatus.LOGOUT_ISPAY, OrderStatus.VEHICLE_MESSAGE_CHANGE_APPROVED, OrderStatus.LOGOUT_AUDITPASS, OrderStatus.PRIZE_DELIVERYED, OrderStatus.PRIZE_RECEIVED, OrderStatus.REFUNDED, OrderStatus.CHANGE_ETCCARD_APPROVED, OrderStatus.CHANGE_ETCCARD_PAY, OrderStatus.VOLOV_OBUREPLACE_AUDITPASS, OrderStatus.VOLOV_OBUTWORELEASE_AUDITPASS, OrderStatus.CHINAMOBILE_OBUTWORELEASE_AUDITPASS, OrderStatus.MODIFY_VEHICLENO_APPROVED, OrderStatus.BATCH_APPLY_CARD_CONFIRM_RECEIVED, OrderStatus.CHANGE_FIRST_TO_SECOND_CARD_CONFIRM_RECEIVED, OrderStatus.VOLOV_CHANGEETCCARD_AUDITPASS, OrderStatus.VOLOV_LOGOUTETCCARD_AUDITPASS, OrderStatus.SPECILA_PLATE_INFO_CHANGE_UNAPPROVED_TO_ISSUE, OrderStatus.BLUETOOTH_VEHICLEINFO_CHANGE_AUDITPASS, OrderStatus.BLUETOOTH_VEHICLEINFO_CHANGE_FINISHED, OrderStatus.BLUETOOTH_LOGOUTETCCARD_AUDITPASS -> R.drawable.shape_order_info_status_g
            // REFUND_APPLY_SUCCESS and REFUND_FAIL belong to this group, so their badge uses
            // shape_order_info_status_y together with the text that convert forces for them.
            OrderStatus.OFF_LABEL_UNSUBMIT, OrderStatus.LABEL_REPLACE_TOSUBMIT, OrderStatus.VEHICLE_MESSAGE_CHANGE_TOSUBMIT, OrderStatus.LOGOUT_TOSUBMIT, OrderStatus.APPLY_CARD_TO_AUDIT, OrderStatus.MODIFY_VEHICLENO_AUDIT, OrderStatus.CHANGE_ETCCARD_AUDIT, OrderStatus.VEHICLE_MESSAGE_CHANGE_TO_AUDIT, OrderStatus.LOGOUT_TOAUDIT, OrderStatus.MODIFY_DATA_AUDIT, OrderStatus.PROCESSING, OrderStatus.APPLY_CARD_TO_ISSUE, OrderStatus.OFF_LABEL_TO_ISSUE, OrderStatus.CHANGE_ETCCARD_TO_ISSUE, OrderStatus.VEHICLE_MESSAGE_CHANGE_TO_ISSUE, OrderStatus.MODIFY_VEHICLENO_TO_ISSUE, OrderStatus.APPLY_CARD_TO_DELIVERY, OrderStatus.WAITING_TO_RECEIVE, OrderStatus.CHANGE_ETCCARD_UNSTORAGE, OrderStatus.LABEL_REPLACE_DELIVERY, OrderStatus.VEHICLE_MESSAGE_CHANGE_DELIVERY, OrderStatus.REFUNDING, OrderStatus.BATCH_APPLY_CARD_REFUND_AUDIT, OrderStatus.LOGOUT_DOING, OrderStatus.CHANGE_ETCCARD_UNCOMPLETE, OrderStatus.LABEL_REPLACE_UNCOMPLETE, OrderStatus.VEHICLE_MESSAGE_UNCOMPLETE, OrderStatus.PRIZE_NO_RECEIVE, OrderStatus.PRIZE_NO_DELIVERY, OrderStatus.CHANGE_ETCCARD_ISSUE, OrderStatus.CHANGE_ETCCARD_UNSEND, OrderStatus.LABEL_REPLACE_TOSENDBACK, OrderStatus.VEHICLE_MESSAGE_CHANGE_TOSENDBACK, OrderStatus.LOGOUT_WAITSEND, OrderStatus.CHANGE_ETCCARD_UNPOST, OrderStatus.LOCAL, OrderStatus.VOLOV_OBUREPLACE_TOSUBMIT, OrderStatus.VOLOV_OBUTWORELEASE_TOSUBMIT, OrderStatus.VOLOV_OBUTWORELEASE_TOAUDIT, OrderStatus.VOLOV_OBUREPLACE_TOAUDIT, OrderStatus.CHINAMOBILE_OBUTWORELEASE_TOSUBMIT, OrderStatus.CHINAMOBILE_OBUTWORELEASE_TOAUDIT, OrderStatus.REFUND_APPLY_SUCCESS, OrderStatus.REFUND_FAIL, OrderStatus.VOLOV_CHANGEETCCARD_TOAUDIT, OrderStatus.SPECILA_PLATE_INFO_CHANGE_TOAUDIT, OrderStatus.CHANGE_FIRST_TO_SECOND_CARD_TOAUDIT, OrderStatus.CHANGE_FIRST_TO_SECOND_CARD_TO_ISSUE, OrderStatus.CHANGE_FIRST_TO_SECOND_CARD_TO_DELIVERY, OrderStatus.CHANGE_FIRST_TO_SECOND_CARD_REFUND_AUDIT, OrderStatus.VOLOV_LOGOUTETCCARD_TOAUDIT, OrderStatus.BLUETOOTH_VEHICLEINFO_CHANGE_TOAUDIT -> R.drawable.shape_order_info_status_y
            else -> 0
        }
    }
}
