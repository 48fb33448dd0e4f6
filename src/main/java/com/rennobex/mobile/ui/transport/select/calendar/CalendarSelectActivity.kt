/*
 * Lets the user pick one date from a calendar list and hands it back to the caller. A caller
 * builds the launch intent with newIntent, which stores the already chosen date string under
 * CURRENT_DATE, and initData passes that string to the list and turns on single selection. The
 * first single-date callback ends the screen with RESULT_OK and the chosen DateBean under
 * SELECTED_DATE. The range and selection-state callbacks are left empty.
 */
package com.rennobex.mobile.ui.transport.select.calendar

import android.content.Context
import android.content.Intent
import android.view.View
import com.rennobex.mobile.common.base.BaseActionBarActivity
import com.rennobex.mobile.databinding.ActivityCalendarSelectBinding
import com.alrilin.fire.calendar.data.DateBean
import com.alrilin.fire.calendar.widget.MyCalendarListView
import java.io.Serializable

class CalendarSelectActivity : BaseActionBarActivity() {
    private val binding by lazy {
        ActivityCalendarSelectBinding.inflate(layoutInflater)
    }
    /**
     * Read lazily so the intent is only queried on first use in initData, after the activity
     * exists; it is null when the activity was started without the CURRENT_DATE extra.
     */
    private val currentDate by lazy {
        intent.getStringExtra(CURRENT_DATE)
    }

    override fun getContentView(): View {
        return binding.root
    }

    override fun initData() {
        binding.calendarList.setLastDate(currentDate)
        binding.calendarList.setSingleSelect(true)
    }

    override fun initListener() {
        super.initListener()
        binding.calendarList.setDateSelectedListener(object : MyCalendarListView.DateSelectedListener {
            // Packs the chosen date as a Serializable extra that the caller reads back under
            // SELECTED_DATE, then closes the picker at once, so a single tap completes the
            // selection.
            override fun selected(date: DateBean?) {
                val intent = Intent()
                intent.putExtra(SELECTED_DATE, date as Serializable)
                setResult(RESULT_OK, intent)
                finish()
            }

            override fun selected(startDate: String?, endDate: String?) {
                //不处理
            }

            override fun hasSelect(select: Boolean) {
                //不处理
            }
        })
    }

    companion object {
        const val SELECTED_DATE = "selected_date"

        // 传入当前已选择的日期
        const val CURRENT_DATE = "current_selected_date"

        fun newIntent(context: Context, currentDate: String): Intent {
            val intent = Intent(context, CalendarSelectActivity::class.java)
            intent.putExtra(CURRENT_DATE, currentDate)
            return intent
        }
    }

    override fun getActionBarTitle(): String {
        return "选择日期"
    }

    override fun isHideActionBar(): Boolean {
        return false
    }
}
