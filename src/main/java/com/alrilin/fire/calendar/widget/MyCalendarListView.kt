/*
 * Shows a vertically scrolling calendar, one month after another, in a seven-column grid, and
 * reports which day the user taps. days() builds one flat DateBean list: each month has a header
 * that spans the full row, blank cells so the 1st falls in the correct Monday-first column, one
 * bean per day, and blank cells that finish the last week. Every constructor fills the list and
 * wires the grid. Taps go through the adapter's callback, which range-checks the date before
 * onClick tells the listener. selectedDate and lastDate are shared by days(), the tap check and
 * the setters; setCurrentDate rebuilds the list, while setLastDate only re-marks existing beans.
 */
package com.alrilin.fire.calendar.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrilin.fire.calendar.R
import com.alrilin.fire.calendar.adapter.CalendarAdapter
import com.alrilin.fire.calendar.data.DateBean
import com.alrilin.fire.calendar.util.CalendarUtil
import com.alrilin.fire.calendar.util.DateUtil
import com.alrilin.fire.calendar.util.MyItemDecoration
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class MyCalendarListView : FrameLayout {
    private val recyclerView: RecyclerView
    private val data: MutableList<DateBean?>
    private val adapter: CalendarAdapter
    private val simpleDateFormat: SimpleDateFormat = DateUtil.formatDay()
    /**
     * Compared as monthStr plus a dash and a two-digit day (see setSelectedState), or against
     * CalendarUtil.currentDay inside days().
     */
    private var selectedDate: String? = null //当前日期
    /**
     * Null means no upper limit on taps and a range ending one month from today in days();
     * otherwise it sets both the last month built and the last tappable day.
     */
    private var lastDate: String? = null
    /**
     * Nullable, so each callback is skipped while no listener is set.
     */
    private var onDateSelected: DateSelectedListener? = null
    /**
     * 是否单独选择
     */
    private var singleSelect = false

    constructor(context: Context) : super(context) {
        data = ArrayList<DateBean?>()
        // Inflated without attaching and then added, so findViewById on the next line can find the
        // RecyclerView inside it.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.item_calendar, this, false))
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        adapter = CalendarAdapter(getContext(), data)
        val manager = GridLayoutManager(getContext(), 7)
        manager.setOrientation(RecyclerView.VERTICAL)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A month header takes all 7 spans and becomes its own row; day and blank cells
                // take 1 each, which keeps weekdays in fixed columns.
                return if (DateBean.item_type_month == data.get(position)!!.getItemType()) 7 else 1
            }
        }
        recyclerView.setLayoutManager(manager)
        recyclerView.setAdapter(adapter)
        // Runs while selectedDate and lastDate are still null, so the first list covers the
        // current month through the month one month from today.
        data.addAll(days())
        recyclerView.addItemDecoration(MyItemDecoration(getContext()))
        adapter.setOnRecyclerviewItemClick(object : CalendarAdapter.OnRecyclerviewItemClick {
            override fun onItemClick(view: View?, position: Int) {
                val currentDate = Date()
                // Header and blank cells have no day, so this text fails to parse, falls back to
                // now and passes the check; onClick then ignores them.
                val date = data.get(position)!!.monthStr + "-" + data.get(position)!!.day
                //点击的日期，解析失败时按今天处理
                var policyDate = Date()
                try {
                    policyDate = simpleDateFormat.parse(date)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                //截止日期
                val deadline = try { lastDate?.let { simpleDateFormat.parse(it) } } catch (e: ParseException) { null }
                //选择的日期在范围内
                if ((policyDate.time >= currentDate.time - 24 * 60 * 60 * 1000)
                    && (deadline == null || (date != lastDate) && (policyDate.time <= deadline.time))
                ) {
                    onClick(data.get(position)) //点击日期事件
                } else {
                    Toast.makeText(getContext(), "当前日期不可选", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Same setup as the one-argument constructor, also used when the view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        data = ArrayList<DateBean?>()
        addView(LayoutInflater.from(getContext()).inflate(R.layout.item_calendar, this, false))
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        adapter = CalendarAdapter(getContext(), data)
        val manager = GridLayoutManager(getContext(), 7)
        manager.setOrientation(RecyclerView.VERTICAL)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (DateBean.item_type_month == data.get(position)!!.getItemType()) 7 else 1
            }
        }
        recyclerView.setLayoutManager(manager)
        recyclerView.setAdapter(adapter)
        data.addAll(days())
        recyclerView.addItemDecoration(MyItemDecoration(getContext()))
        adapter.setOnRecyclerviewItemClick(object : CalendarAdapter.OnRecyclerviewItemClick {
            override fun onItemClick(view: View?, position: Int) {
                val currentDate = Date()
                val date = data.get(position)!!.monthStr + "-" + data.get(position)!!.day
                //点击的日期，解析失败时按今天处理
                var policyDate = Date()
                try {
                    policyDate = simpleDateFormat.parse(date)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                //截止日期
                val deadline = try { lastDate?.let { simpleDateFormat.parse(it) } } catch (e: ParseException) { null }
                // Same range rule as in the first constructor: no earlier than today, and before
                // or on lastDate when one can be parsed.
                if ((policyDate.time >= currentDate.time - 24 * 60 * 60 * 1000)
                    && (deadline == null || (date != lastDate) && (policyDate.time <= deadline.time))
                ) {
                    onClick(data.get(position)) //点击日期事件
                } else {
                    Toast.makeText(getContext(), "当前日期不可选", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Third copy of the same setup; a change to the grid or the tap rule has to be made in all
     * three constructors.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        data = ArrayList<DateBean?>()
        addView(LayoutInflater.from(getContext()).inflate(R.layout.item_calendar, this, false))
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        adapter = CalendarAdapter(getContext(), data)
        val manager = GridLayoutManager(getContext(), 7)
        manager.setOrientation(RecyclerView.VERTICAL)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (DateBean.item_type_month == data.get(position)!!.getItemType()) 7 else 1
            }
        }
        recyclerView.setLayoutManager(manager)
        recyclerView.setAdapter(adapter)
        data.addAll(days())
        recyclerView.addItemDecoration(MyItemDecoration(getContext()))
        adapter.setOnRecyclerviewItemClick(object : CalendarAdapter.OnRecyclerviewItemClick {
            override fun onItemClick(view: View?, position: Int) {
                val currentDate = Date()
                val date = data.get(position)!!.monthStr + "-" + data.get(position)!!.day
                //点击的日期，解析失败时按今天处理
                var policyDate = Date()
                try {
                    policyDate = simpleDateFormat.parse(date)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                //截止日期
                val deadline = try { lastDate?.let { simpleDateFormat.parse(it) } } catch (e: ParseException) { null }
                // Same range check as the other constructors.
                if ((policyDate.time >= currentDate.time - 24 * 60 * 60 * 1000)
                    && (deadline == null || (date != lastDate) && (policyDate.time <= deadline.time))
                ) {
                    onClick(data.get(position)) //点击日期事件
                } else {
                    Toast.makeText(getContext(), "当前日期不可选", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Receives only dates that passed the range check. It drops headers and blanks (their day is
     * empty), then always reports hasSelect(false) before a possible selected(dateBean), and
     * finally redraws the whole grid.
     */
    private fun onClick(dateBean: DateBean?) {
        if (dateBean!!.itemType == DateBean.item_type_month) return
        if (TextUtils.isEmpty(dateBean.day)) return
        onDateSelected?.hasSelect(false)

        if (singleSelect) {
            onDateSelected?.selected(dateBean)
        }
        adapter.notifyDataSetChanged()
    }

    //是否选中
    private fun setSelectedState(dateBean: DateBean?): Boolean {
        // Header and blank cells have no day. They return false with their state left as it is,
        // and this check also keeps parseInt from seeing null.
        if (dateBean!!.day == null) return false
        // Days below 10 get a leading zero to match the stored text; for example day "7" is
        // compared as monthStr + "-07", while day "12" is compared as monthStr + "-12".
        if ((Integer.parseInt(dateBean.day) < 10) && (dateBean.monthStr + "-0" + dateBean.day) == selectedDate) {
            dateBean.itemState = DateBean.ITEM_STATE_SELECTED
            return true
        } else if ((Integer.parseInt(dateBean.day) >= 10) && (dateBean.monthStr + "-" + dateBean.day) == selectedDate) {
            dateBean.itemState = DateBean.ITEM_STATE_SELECTED
            return true
        } else {
            dateBean.itemState = DateBean.ITEM_STATE_NORMAL
        }
        return false
    }

    /**
     * Builds the full list from scratch, reading selectedDate and lastDate, so callers must set
     * those first. A ParseException stops the build and returns the months already added.
     */
    private fun days(): MutableList<DateBean> {
        val dateBeans: MutableList<DateBean> = ArrayList()
        try {
            val calendar = Calendar.getInstance()
            val dateFormatDay = DateUtil.formatDay()
            val dateFormatMonth = DateUtil.formatMonth()
            val now = Date()
            calendar.time = now
            // No lastDate: end one month from today. Otherwise move the calendar by the month
            // difference that DateUtil.getMonth2Long gives between now and lastDate.
            if (lastDate == null) {
                calendar.add(Calendar.MONTH, 1)
            } else {
                val deadline = DateUtil.getMonth2Long(now)
                val policyMonth = DateUtil.getMonth2Long(dateFormatDay.parse(lastDate))
                calendar.add(Calendar.MONTH, (policyMonth - deadline).toInt())
            }

            // Formatting and then parsing drops the time of day, so both ends are compared as
            // midnights.
            val policyDate = dateFormatDay.parse(dateFormatDay.format(Date(calendar.timeInMillis)))!!
            val currentDate = dateFormatDay.parse(dateFormatDay.format(now))!!

            calendar.time = currentDate
            calendar.set(Calendar.DATE, 1)
            val tempCalendar = Calendar.getInstance()
            // Starts at the 1st of the current month and adds months while that 1st is on or
            // before the end day. Today 15 Mar with no lastDate: the end is 15 Apr, so March and
            // April are built and 1 May stops the loop.
            while (calendar.timeInMillis <= policyDate.time) {
                val dateBean = DateBean()
                dateBean.date = calendar.time
                dateBean.monthStr = dateFormatMonth.format(dateBean.date as Date)
                dateBean.itemType = DateBean.getItem_type_month()
                dateBeans.add(dateBean)

                tempCalendar.time = calendar.time
                // Goes to the 1st of the next month and back one day to get this month's last day,
                // then returns to the 1st for the day loop.
                tempCalendar[Calendar.DATE] = 1
                tempCalendar.add(Calendar.MONTH, 1)
                tempCalendar.add(Calendar.DAY_OF_MONTH, -1)
                val date = tempCalendar.time
                tempCalendar[Calendar.DATE] = 1
                while (tempCalendar.timeInMillis <= date.time) {
                    if (tempCalendar[Calendar.DATE] == 1) {
                        // Blanks before the 1st for a Monday-first week: Monday needs 0 and Sunday
                        // (the else branch) needs 6.
                        when (tempCalendar[Calendar.DAY_OF_WEEK]) {
                            Calendar.MONDAY -> {
                                addDatePlaceholder(dateBeans, 0, dateBean.monthStr)
                            }

                            Calendar.TUESDAY -> {
                                addDatePlaceholder(dateBeans, 1, dateBean.monthStr)
                            }

                            Calendar.WEDNESDAY -> {
                                addDatePlaceholder(dateBeans, 2, dateBean.monthStr)
                            }

                            Calendar.THURSDAY -> {
                                addDatePlaceholder(dateBeans, 3, dateBean.monthStr)
                            }

                            Calendar.FRIDAY -> {
                                addDatePlaceholder(dateBeans, 4, dateBean.monthStr)
                            }

                            Calendar.SATURDAY -> {
                                addDatePlaceholder(dateBeans, 5, dateBean.monthStr)
                            }

                            else -> addDatePlaceholder(dateBeans, 6, dateBean.monthStr)
                        }
                    }

                    val tCal = CalendarUtil(tempCalendar)
                    val bean = DateBean()
                    bean.date = tempCalendar.time
                    bean.monthStr = dateBean.monthStr
                    bean.day = tempCalendar[Calendar.DATE].toString() + ""
                    bean.chineseDay = tCal.noSolarDay
                    bean.weekDay = tCal.week

                    // Marks the selection while building, so a rebuilt list already shows it.
                    if (selectedDate != null && selectedDate == tCal.currentDay) {
                        bean.itemState = DateBean.ITEM_STATE_SELECTED
                    } else {
                        bean.itemState = DateBean.ITEM_STATE_NORMAL
                    }
                    dateBeans.add(bean)

                    // Equality works because both values are midnight of the same month, so the
                    // last day is hit exactly.
                    if (tempCalendar.timeInMillis == date.time) {
                        // Blanks after the last day to fill the week up to Sunday. For example, a
                        // month ending on Wednesday gets 4 blanks (Thursday to Sunday), and one
                        // ending on Saturday gets 1.
                        when (tempCalendar[Calendar.DAY_OF_WEEK]) {
                            Calendar.SUNDAY -> {
                                addDatePlaceholder(dateBeans, 0, dateBean.monthStr)
                            }

                            Calendar.MONDAY -> {
                                addDatePlaceholder(dateBeans, 6, dateBean.monthStr)
                            }

                            Calendar.TUESDAY -> {
                                addDatePlaceholder(dateBeans, 5, dateBean.monthStr)
                            }

                            Calendar.WEDNESDAY -> {
                                addDatePlaceholder(dateBeans, 4, dateBean.monthStr)
                            }

                            Calendar.THURSDAY -> {
                                addDatePlaceholder(dateBeans, 3, dateBean.monthStr)
                            }

                            Calendar.FRIDAY -> {
                                addDatePlaceholder(dateBeans, 2, dateBean.monthStr)
                            }

                            else -> addDatePlaceholder(dateBeans, 1, dateBean.monthStr)
                        }
                    }
                    tempCalendar.add(Calendar.DATE, 1)
                }
                calendar.add(Calendar.MONTH, 1)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return dateBeans
    }

    /**
     * 填充占位
     *
     * @param dateBeans 日期集合
     * @param count     填充占位数
     * @param monthStr  月份标签
     */
    private fun addDatePlaceholder(dateBeans: MutableList<DateBean>, count: Int, monthStr: String?) {
        // Blanks keep the month label but have no day, which is how onClick and setSelectedState
        // tell them apart.
        for (i in 0..<count) {
            val dateBean = DateBean()
            dateBean.monthStr = monthStr
            dateBeans.add(dateBean)
        }
    }

    fun setSingleSelect(singleSelect: Boolean) {
        this.singleSelect = singleSelect
    }

    /**
     * Does not rebuild the list, so the month range stays as built; it only re-marks the selection
     * and passes the date to the adapter. With an empty list the adapter is not told.
     */
    fun setLastDate(lastDate: String?) {
        this.lastDate = lastDate
        if (data.size <= 0) {
            return
        }
        for (i in data.indices) {
            setSelectedState(data.get(i))
        }
        adapter.setLastDate(lastDate)
    }

    /**
     * Both fields are stored before days() runs, because days() reads them to choose the month
     * range and mark the selected day.
     */
    fun setCurrentDate(selected: String?, lastDate: String) {
        this.selectedDate = selected
        this.lastDate = lastDate
        data.clear()
        data.addAll(days())
        adapter.setLastDate(lastDate)
    }

    fun setDateSelectedListener(listener: DateSelectedListener) {
        this.onDateSelected = listener
    }

    interface DateSelectedListener {
        fun hasSelect(select: Boolean)
        /**
         * Called from onClick only in single-select mode.
         */
        fun selected(date: DateBean?)
        fun selected(startDate: String?, endDate: String?)
    }
}
