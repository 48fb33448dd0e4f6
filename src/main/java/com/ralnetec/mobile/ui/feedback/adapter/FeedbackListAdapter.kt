/*
 * Binds one feedback row: the status name tinted by status, the content text, and the submit time
 * shown as a date only.
 */
package com.ralnetec.mobile.ui.feedback.adapter

import android.graphics.Color

import com.rennobex.mobile.R
import com.rennobex.mobile.utils.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnetec.mobile.entity.FeedbackInfo

class FeedbackListAdapter : BaseQuickAdapter<FeedbackInfo, BaseViewHolder>(R.layout.tj_item_feedback){

    override fun convert(holder: BaseViewHolder, item: FeedbackInfo) {

        holder.setText(R.id.tv_process_type, item.complainStatus.name)
        // COMPLETED and PROCESSING each have their own colour. Every other status, including
        // TRANSFER_COMPLAIN, falls to the else colour.
        val textColor = when(item.complainStatus){
            FeedbackInfo.ComplainStatus.COMPLETED -> {
                Color.parseColor("#9D9D9D")
            }
            FeedbackInfo.ComplainStatus.PROCESSING -> {
                Color.parseColor("#6AB56D")
            }
            else -> {
                Color.parseColor("#FF984C")
            }
        }

        holder.setTextColor(R.id.tv_process_type, textColor)
        holder.setText(R.id.tv_feedback_content, item.complainContent)
        // complainTime is formatted with "yyyy-MM-dd", so any time of day is dropped from the row.
        holder.setText(R.id.tv_submit_time, DateUtils.getDateForPattern("yyyy-MM-dd", item.complainTime))
    }

}
