/*
 * Binds each TourismTicket into an item_tourism_ticket row: the name and price text, a row of
 * notice labels built by initNoticeInfo, and a button background chosen from the isSale flag. The
 * divider is hidden only where the adapter position equals the last data index. Label views are
 * rebuilt on every bind, because initNoticeInfo clears the WordWrapView before adding new ones.
 */
package com.rennobex.mobile.ui.culture.adapter

import android.graphics.Color
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.TourismNoticeInfo
import com.rennobex.mobile.dataclass.resposne.TourismTicket
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.rennobex.mobile.widget.WordWrapView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @describe
 *    门票详情列表Adapter
 **/
class TicketAdapter :
    BaseQuickAdapter<TourismTicket, BaseViewHolder>(R.layout.item_tourism_ticket) {

    override fun convert(holder: BaseViewHolder, item: TourismTicket) {
        // 隐藏最后一条的分割线
        holder.setGone(R.id.view_divider, holder.adapterPosition == data.size - 1)
        // 设置控件数据
        holder.setText(R.id.tv_tourism_ticket_name, item.ticketName)
        initNoticeInfo(holder, item.noticeInfo)
        holder.setText(R.id.tv_tourism_ticket_price, item.priceStr)
        // An isSale value of exactly 1 gets the drawable resource. Any other value, including 0,
        // gets a gradient drawable built by DrawUtil from a 22 dp size and a fixed colour.
        val background = if (item.isSale == 1) {
            ContextCompat.getDrawable(context, R.drawable.btn_custom_dialog_confirm)
        } else {
            DrawUtil.gradientDrawable(
                0, 0,
                DensityUtils.dp2px(context, 22f), Color.parseColor("#C9C9C9")
            )
        }
        // The background is set on every bind, so a reused row never keeps the previous ticket's
        // sale state.
        holder.getView<AppCompatTextView>(R.id.btn_tourism_ticket).background = background

    }

    /**
     * 设置标签
     */
    private fun initNoticeInfo(holder: BaseViewHolder, noticeInfo: ArrayList<TourismNoticeInfo>) {
        val wordWrapView = holder.getView<WordWrapView>(R.id.wwv_tourism_notice)
        // Clearing first matters because holders are reused. Without it, labels from earlier items
        // would pile up in the same view.
        wordWrapView.removeAllViews()
        // With no labels, one text view with the same styling and no drawables is still added.
        if (noticeInfo.isEmpty()) {
            val appCompatTextView = AppCompatTextView(context)
            appCompatTextView.setTextColor(ContextCompat.getColor(context, R.color.gray_8))
            appCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            appCompatTextView.compoundDrawablePadding = DensityUtils.dip2px(context, 4f)
            appCompatTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            appCompatTextView.text = ""
            wordWrapView.addView(appCompatTextView)
        } else {
            noticeInfo.forEachIndexed { index, label ->
                val appCompatTextView = AppCompatTextView(context)
                appCompatTextView.setTextColor(ContextCompat.getColor(context, R.color.gray_8))
                appCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                appCompatTextView.compoundDrawablePadding = DensityUtils.dip2px(context, 4f)
                // Every label except the last gets the vertical-line drawable at its end side as a
                // separator. With three labels, indexes 0 and 1 get the line, and index 2 gets 0,
                // meaning no drawable.
                val drawable = if (index == noticeInfo.size - 1) 0
                else R.drawable.line_vertical_tourism
                appCompatTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    drawable,
                    0
                )
                appCompatTextView.text = label.labelName
                wordWrapView.addView(appCompatTextView)
            }
        }
    }
}
