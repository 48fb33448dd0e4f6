/*
 * Binds DateBean items to date cells that show MM-dd plus a relative day label or a weekday name.
 * convert resets colours and the background on every bind before applying the selected highlight,
 * so recycled views do not keep stale styling. daysFromToday supplies the day offset that picks
 * the label.
 */
package com.rennobex.mobile.ui.transport.adapter

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.rennobex.mobile.R
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrilin.fire.calendar.data.DateBean
import com.alrilin.fire.calendar.util.CalendarUtil

import java.util.Calendar

class DateAdapter : BaseQuickAdapter<DateBean, BaseViewHolder>(R.layout.item_trans_date) {

    private var selectPosition = 0
    override fun convert(holder: BaseViewHolder, item: DateBean) {
        val cl = Calendar.getInstance()
        cl.time = item.date
        // Offsets 0, 1 and 2 get fixed labels; every other offset, including negative ones for
        // past dates, falls back to CalendarUtil.getWeek.
        val week = when (daysFromToday(cl)) {
            (0).toLong() -> "今天"
            (1).toLong() -> "明天"
            (2).toLong() -> "后天"
            else -> CalendarUtil.getWeek(cl)
        }
        holder.setText(R.id.tv_item_trans_date, DateUtils.getDateForPattern("MM-dd", cl.timeInMillis))
        holder.setText(R.id.tv_item_trans_week, week)
        holder.setBackgroundColor(R.id.ll_item_trans_date, ContextCompat.getColor(context, R.color.white))
        holder.setTextColor(R.id.tv_item_trans_date, ContextCompat.getColor(context, R.color.gray_8))
        // Weekend colouring comes from the item's weekDay text, compared with the characters for
        // Saturday and Sunday, not from the Calendar.
        holder.setTextColor(
            R.id.tv_item_trans_week,
            if (item.weekDay == "六" || item.weekDay == "日") ContextCompat.getColor(
                context,
                R.color.red_unpay
            ) else ContextCompat.getColor(context, R.color.gray_8)
        )
        holder.getView<LinearLayoutCompat>(R.id.ll_item_trans_date).background = DrawUtil.gradientDrawable(
            DrawUtil.DEFAULT_WIDTH, DrawUtil.DEFAULT_COLOR, DensityUtils.dip2px(context, 4f),
            ContextCompat.getColor(context, R.color.gray_f8)
        )
        // Overrides both text colours set above; because the defaults are reapplied on every bind,
        // a deselected item returns to gray.
        if (item.itemState == DateBean.ITEM_STATE_SELECTED) {
            holder.setTextColor(R.id.tv_item_trans_date, ContextCompat.getColor(context, R.color.green_main))
            holder.setTextColor(R.id.tv_item_trans_week, ContextCompat.getColor(context, R.color.green_main))
        }
    }

    private fun daysFromToday(cl: Calendar): Long {
        // Works on a clone so that truncating to midnight leaves the caller's Calendar unchanged.
        val day = cl.clone() as Calendar
        val today = Calendar.getInstance()
        for (c in arrayOf(day, today)) {
            c.set(Calendar.HOUR_OF_DAY, 0)
            c.set(Calendar.MINUTE, 0)
            c.set(Calendar.SECOND, 0)
            c.set(Calendar.MILLISECOND, 0)
        }
        // Rounding instead of truncating absorbs 23- or 25-hour days: 90,000,000 ms / 86,400,000 =
        // 1.04, which rounds to 1.
        return Math.round((day.timeInMillis - today.timeInMillis) / 86_400_000.0)
    }
}
