/*
 * Robolectric tests for the calendar code. CalendarUtil is checked against fixed dates for the
 * lunar day, the weekday and the formatted date. MyCalendarListView is built on the application
 * context, and the data list of its RecyclerView adapter is inspected for month headers, blank
 * lead-in cells and the selected day. The last test measures and lays the view out so a day cell
 * is bound, clicks it, and records what the selection listener receives. Both list tests take
 * their dates from the device clock.
 */
package com.alrilin.fire.calendar

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrilin.fire.calendar.adapter.CalendarAdapter
import com.alrilin.fire.calendar.data.DateBean
import com.alrilin.fire.calendar.util.CalendarUtil
import com.alrilin.fire.calendar.util.DateUtil
import com.alrilin.fire.calendar.widget.MyCalendarListView
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarTest {

    @Test
    fun lunarDayAndWeekdayOfADate() {
        // 10 February 2024 was the Spring Festival (first day of the first lunar month), a Saturday.
        val day = Calendar.getInstance().apply { set(2024, Calendar.FEBRUARY, 10) }
        val util = CalendarUtil(day)
        assertEquals("初一", util.noSolarDay)
        assertEquals("六", util.week)
        assertEquals("周六", CalendarUtil.getWeek(day))
        assertEquals("2024-02-10", util.currentDay)
        // Day 39 of February is not a real date. The lenient Calendar rolls it past 29 February
        // 2024 to 10 March, which the assertion expects to be the first day of the next lunar
        // month, after the 15th (24 February) and the 20th (29 February).
        assertEquals(listOf("十五", "二十", "初一"), listOf(24, 29, 39).map {
            CalendarUtil(Calendar.getInstance().apply { set(2024, Calendar.FEBRUARY, it) }).noSolarDay
        })
    }

    @Test
    fun monthsRunToTheLastDateWithEachFirstUnderItsWeekday() {
        val format = DateUtil.formatDay()
        // The selection is tomorrow and the last date is fourteen months on. The list should
        // therefore hold the current month plus fourteen more, fifteen month headers in all.
        val selected = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        val last = Calendar.getInstance().apply { add(Calendar.MONTH, 14) }
        val view = MyCalendarListView(RuntimeEnvironment.getApplication())
        view.setCurrentDate(format.format(selected.time), format.format(last.time))
        val data = (view.findViewById<RecyclerView>(R.id.recyclerView).adapter as CalendarAdapter).data

        // These are header positions in the flat adapter list; the cells between a header and the
        // day labelled "1" are the blank lead-in cells.
        val headers = data.indices.filter { data[it]!!.itemType == DateBean.item_type_month }
        assertEquals(15, headers.size)
        headers.forEach { header ->
            val first = (header + 1 until data.size).first { data[it]!!.day == "1" }
            // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so the expected blank count (weekday +
            // 5) % 7 is 0 for Monday (2), 5 for Saturday (7) and 6 for Sunday (1); monthStr names
            // the month that fails.
            val weekday = Calendar.getInstance().apply { time = data[first]!!.date }[Calendar.DAY_OF_WEEK]
            // Weeks start on Monday: a month beginning on Sunday has six empty cells before it.
            assertEquals(data[first]!!.monthStr, (weekday + 5) % 7, first - header - 1)
        }
        // Exactly one cell may be in the selected state, and it must hold the date given to
        // setCurrentDate.
        val chosen = data.filterNotNull().filter { it.itemState == DateBean.ITEM_STATE_SELECTED }
        assertEquals(listOf(format.format(selected.time)), chosen.map { format.format(it.date) })
    }

    @Test
    fun withoutALastDateTheDaysAreDrawnAndTappingTodaySelectsIt() {
        // CalendarSelectActivity hands the list a null last date when its caller gave none.
        val view = MyCalendarListView(RuntimeEnvironment.getApplication())
        view.setLastDate(null)
        view.setSingleSelect(true)
        val picked = mutableListOf<DateBean?>()
        view.setDateSelectedListener(object : MyCalendarListView.DateSelectedListener {
            override fun hasSelect(select: Boolean) {}
            override fun selected(date: DateBean?) { picked.add(date) }
            override fun selected(startDate: String?, endDate: String?) {}
        })
        // Measuring and laying out at a fixed 700 by 2000 pixels makes the RecyclerView bind view
        // holders; without it findViewHolderForAdapterPosition finds none.
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 700, 2000)

        val recycler = view.findViewById<RecyclerView>(R.id.recyclerView)
        val format = DateUtil.formatDay()
        val today = format.format(Date())
        // Only day items that carry a date are searched, since header and blank cells share the
        // same list.
        val position = (recycler.adapter as CalendarAdapter).data.indexOfFirst {
            it!!.itemType == DateBean.item_type_day && it.date != null && format.format(it.date) == today
        }
        val cell = recycler.findViewHolderForAdapterPosition(position)!!.itemView
        // The cell shows the day without a leading zero: "2024-02-05" gives "05", then "5".
        assertEquals(today.substringAfterLast('-').trimStart('0'), cell.findViewById<TextView>(R.id.tv_day).text.toString())
        cell.performClick()
        // The click must reach the listener exactly once, through selected(date), with today's
        // date.
        assertEquals(listOf(today), picked.map { format.format(it!!.date) })
    }
}
