/*
 * Binds parking-lot records into list rows. convert copies the entry time, lot name, duration and
 * plate into their text views. It then branches on orderStatus to set the status label, its
 * colour, the amount text and which of the amount row and the pay row are shown. Only
 * "TRADE_SUCCESS" shows the amount row and hides the pay row; every other status, including null,
 * shows the pay row instead.
 */
package com.rennobex.mobile.ui.park.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.ParkRecordData
import com.rennobex.mobile.utils.FormatUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ParkRecordAdapter : BaseQuickAdapter<ParkRecordData, BaseViewHolder>(R.layout.item_park_record_parkade) {
    override fun convert(holder: BaseViewHolder, item: ParkRecordData) {
        holder.setText(R.id.tv_entry_time,item.entryTime)
        holder.setText(R.id.tv_park_name,item.parkName)
        holder.setText(R.id.tv_park_duration,item.parkDuration)
        holder.setText(R.id.tv_vehicle_plate_no,item.vehplateNo)
        // The first and else branches differ only in label text, so an unknown status renders like
        // an unpaid order. A missing haveAmount is formatted as 0, so null gives the formatted 0
        // followed by 元.
        when(item.orderStatus){
            "WAIT_BUYER_PAY"->{
                holder.setGone(R.id.ll_park_pay_amount,true)
                holder.setText(R.id.tv_pay_state,"未付款")
                holder.setTextColor(R.id.tv_pay_state, Color.parseColor("#FF7A33"))
                holder.setText(R.id.tv_park_pay_amount, String.format("%s元", FormatUtils.getFormatMoney(item.haveAmount?:0)))
                holder.setGone(R.id.ll_to_pay,false)
            }
            "TRADE_SUCCESS"->{
                holder.setGone(R.id.ll_park_pay_amount,false)
                holder.setText(R.id.tv_pay_state,"已支付")
                holder.setText(R.id.tv_park_pay_amount, String.format("%s元", FormatUtils.getFormatMoney(item.haveAmount?:0)))
                holder.setTextColor(R.id.tv_pay_state,ContextCompat.getColor(context,R.color.gray_6))
                holder.setGone(R.id.ll_to_pay,true)
            }
            else ->{
                holder.setGone(R.id.ll_park_pay_amount,true)
                holder.setText(R.id.tv_pay_state,"未支付")
                holder.setTextColor(R.id.tv_pay_state, Color.parseColor("#FF7A33"))
                holder.setText(R.id.tv_park_pay_amount, String.format("%s元", FormatUtils.getFormatMoney(item.haveAmount?:0)))
                holder.setGone(R.id.ll_to_pay,false)
            }
        }
    }
}
