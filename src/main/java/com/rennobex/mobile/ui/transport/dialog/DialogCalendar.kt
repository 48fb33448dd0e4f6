/*
 * Bottom-anchored calendar dialog that shows a single-select calendar list and hands the picked
 * date to OnSelectedListener. The init block sets the content, sizes the window to four fifths of
 * the screen height, and wires the close icon and the calendar's selection callback.
 * showSelectDate seeds the list and shows the dialog, and any single-date selection closes it.
 */
package com.rennobex.mobile.ui.transport.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogCalendarSelectBinding
import com.rennobex.mobile.ext.lastClickTime
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import com.alrilin.fire.calendar.data.DateBean
import com.alrilin.fire.calendar.widget.MyCalendarListView

class DialogCalendar(context: Context) : Dialog(context, R.style.dialog_bottom_full) {
    private val binding by lazy { DialogCalendarSelectBinding.inflate(LayoutInflater.from(context)) }

    private var listener: OnSelectedListener? = null

    interface OnSelectedListener {
        fun onSelected(dateBean: DateBean)
    }

    init {
        setContentView(binding.root)
        AppManager.getMatrix(GlobalVariables.matrixType, binding.root)
        val window = this.window
        if (window != null) {
            AppManager.getMatrix(GlobalVariables.matrixType, window.decorView)
            //设置宽高
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            //获取屏幕高度 * 4/5
            val defaultDisplay = DensityUtils.getScreenHeight(context)
            // Integer arithmetic truncates: a 2001 px screen gives 8004 / 5 = 1600 px.
            params.height = defaultDisplay * 4 / 5
            //设置从底部进入
            window.setGravity(Gravity.BOTTOM)
            //设置动画
            window.setWindowAnimations(R.style.bottom_dialog_animation)
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = params
            //弹窗以外区域暗的程度
            window.setDimAmount(0.5f)
            //设置外部是否可以取消，true：可以
            setCanceledOnTouchOutside(true)
        }

        // The first four entries are 16 and the rest zero, passed as raw values with no dp
        // conversion.
        val drawable = DrawUtil.gradientDrawable(
            floatArrayOf(
                16f, 16f, 16f, 16f, 0f, 0f, 0f, 0f
            ), ContextCompat.getColor(context, R.color.white)
        )
        binding.llParent.background = drawable

        binding.calendarList.setSingleSelect(true)

        initListener()
    }

    /**
     * currentDate may be null, but lastDate may not; both are handed to the list before show(), so
     * the calendar is already set when the dialog appears.
     */
    fun showSelectDate(currentDate: String?, lastDate: String) {
        binding.calendarList.setCurrentDate(currentDate, lastDate)
        show()
    }

    private fun initListener() {
        binding.ivDialogCloseCalendar.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            // The same 800 ms either-direction debounce as the filter dialog, keyed on this icon's
            // last accepted tap.
            if ((currentClickTime - it.lastClickTime) > 800 || (it.lastClickTime - currentClickTime) > 800) {
                it.lastClickTime = currentClickTime
                dismiss()
            }
        }

        binding.calendarList.setDateSelectedListener(
            object : MyCalendarListView.DateSelectedListener {
                // This range callback is empty, so only single-date selections reach the listener.
                override fun selected(startDate: String?, endDate: String?) {

                }

                override fun selected(date: DateBean?) {
                    // The safe call skips evaluating date!! when no listener is set; with a
                    // listener, a null date throws before onSelected runs.
                    listener?.onSelected(date!!)
                    dismiss()
                }

                override fun hasSelect(select: Boolean) {
                }

            })
    }

    fun setOnSelectedListener(listener: OnSelectedListener) {
        this.listener = listener
    }

}
