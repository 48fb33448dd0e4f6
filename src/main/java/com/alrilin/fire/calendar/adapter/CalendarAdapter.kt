/*
 * Renders a flat list of DateBean entries as a calendar, where each entry's itemType picks either
 * a month header row or a day cell. Day cells are styled by comparing their date with today and
 * the optional lastDate, and setLastDate rebinds every row because each day's styling depends on
 * it. Taps on either row type are forwarded with the row's position to the registered
 * OnRecyclerviewItemClick.
 */
package com.alrilin.fire.calendar.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alrilin.fire.calendar.R
import com.alrilin.fire.calendar.data.DateBean
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class CalendarAdapter(
    context: Context,
    val data: MutableList<DateBean?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mContext: Context = context

    /**
     * Parsed with the yyyy-MM-dd pattern and also compared as a string, so it must use that form;
     * null means days have no upper bound.
     */
    private var lastDate: String? = null

    private var onRecyclerviewItemClick: OnRecyclerviewItemClick? = null

    fun setLastDate(lastDate: String?) {
        this.lastDate = lastDate
        notifyDataSetChanged()
    }

    fun setOnRecyclerviewItemClick(onRecyclerviewItemClick: OnRecyclerviewItemClick?) {
        this.onRecyclerviewItemClick = onRecyclerviewItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == DateBean.item_type_day) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_day, parent, false)
            val dayViewHolder = DayViewHolder(view)
            dayViewHolder.itemView.setOnClickListener {
                // layoutPosition is read when the tap happens rather than captured at creation, so
                // a recycled holder reports the row it currently shows.
                onRecyclerviewItemClick?.onItemClick(
                    it,
                    dayViewHolder.layoutPosition
                )
            }
            dayViewHolder
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_month, parent, false)
            val monthViewHolder = MonthViewHolder(view)
            monthViewHolder.itemView.setOnClickListener {
                onRecyclerviewItemClick?.onItemClick(
                    it,
                    monthViewHolder.layoutPosition
                )
            }

            monthViewHolder

        }
    }

    override fun getItemViewType(position: Int): Int {
        return data[position]!!.itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = data[position]!!
        if (holder is MonthViewHolder) {
            holder.tvMonth.text = bean.monthStr
        } else {
            holder as DayViewHolder
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val today = Date()
            val currentDate = sdf.format(today)
            // A one-digit day such as "5" is padded to "05", so the string matches the pattern's
            // two-digit day and can equal currentDate.
            val dateStr = bean.monthStr + "-" + if (bean.day?.length == 1) {
                "0" + bean.day
            } else {
                bean.day
            }
            // On a parse failure the cell falls back to the current instant, which is never
            // earlier than today, so the cell counts as not in the past.
            val currentDay = try {
                sdf.parse(dateStr)
            } catch (e: ParseException) {
                e.printStackTrace()
                Date()
            }
            // A parsed day is at midnight while today carries the time of day, so today itself
            // passes only through the string match with currentDate, and the dateStr != lastDate
            // test excludes the last date even though its instant equals lastDay.
            val lastDay = lastDate?.let { sdf.parse(it) }

            // Reset first because a recycled holder may still carry the selected dot background
            // from another day.
            holder.llDay.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            // selectable: not in the past, and before the last allowed date (if any)
            if ((dateStr == currentDate || currentDay.time >= today.time) && (lastDay == null || dateStr != lastDate && currentDay.time <= lastDay.time)) {
                holder.tvDay.text = bean.day
                holder.tvDay.setTextColor(Color.BLACK)
                holder.tvChineseDay.text = bean.chineseDay
                holder.tvChineseDay.setTextColor(Color.BLACK)
                // The selected style is applied only inside the in-range branch, so a selected
                // bean outside the range is drawn like any other greyed day.
                if (bean.itemState == DateBean.ITEM_STATE_SELECTED) {
                    holder.llDay.setBackgroundResource(R.drawable.dot_selected_green)
                    holder.tvChineseDay.setTextColor(Color.WHITE)
                    holder.tvDay.setTextColor(Color.WHITE)
                }
            } else {
                holder.tvDay.text = bean.day
                holder.tvChineseDay.text = bean.chineseDay
                holder.tvDay.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.unselected
                    )
                )
                holder.tvChineseDay.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.unselected
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDay: AppCompatTextView = itemView.findViewById(R.id.tv_day)
        val tvChineseDay: AppCompatTextView = itemView.findViewById(R.id.tv_chinese_day)
        val llDay: LinearLayoutCompat = itemView.findViewById(R.id.ll_day)
    }

    class MonthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvMonth: TextView = itemView.findViewById(R.id.tv_month)
    }


    interface OnRecyclerviewItemClick {
        fun onItemClick(v: View?, position: Int)
    }
}
