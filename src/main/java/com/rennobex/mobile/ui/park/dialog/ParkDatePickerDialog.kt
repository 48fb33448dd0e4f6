/*
 * Shows a bottom-anchored DatePicker and returns the chosen date as a zero-padded string through
 * OnDateSelectListener. showDate loads a "yyyy-MM-dd" prefix into the picker and shows the dialog
 * itself, so callers do not call show(). hideDay hides the platform day spinner and sets a flag
 * that makes showDate pick day 1. The format on confirm depends only on whether the host is a
 * ParkRoadActivity: it gets "yyyy-MM", any other host gets "yyyy-MM-dd 00:00". Either way the
 * dialog dismisses after notifying.
 */
package com.rennobex.mobile.ui.park.dialog

import android.app.Dialog
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DatePickerDialogBottomBinding
import com.rennobex.mobile.ui.park.activity.roadside.ParkRoadActivity
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * @Description:    选择日期
 */
class ParkDatePickerDialog(
    private val activity: AppCompatActivity
) : Dialog(activity,R.style.dialog_bottom_full) {

    private val binding by lazy {
        DatePickerDialogBottomBinding.inflate(LayoutInflater.from(activity))
    }
    /**
     * Set only by hideDay and read only by showDate; it does not change the confirm format, which
     * is chosen by the activity type.
     */
    private var isHideDay: Boolean = false

    init {
        setContentView(binding.root)
        AppManager.getMatrix(GlobalVariables.matrixType, binding.root)
        val window = window
        if (window != null) {
            AppManager.getMatrix(GlobalVariables.matrixType, window.decorView)
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.bottom_dialog_animation)
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = params
            window.setDimAmount(0.5f)
        }
        initView()
        initListener()
    }

    private fun initView() {
        binding.tvCancel.background = DrawUtil.gradientDrawable(
            radius = DensityUtils.dp2px(activity, 1f).toFloat(),
            color = ContextCompat.getColor(activity, R.color.gray_e7),
            solidRadius = DensityUtils.dp2px(activity, 44f).toFloat(),
            solidColor = ContextCompat.getColor(activity, R.color.white)
        )
        binding.tvConfirm.background = DrawUtil.gradientLineDrawable(
            radiusLeftTop = 0,
            radiusRightTop = 0,
            radiusBottom = DensityUtils.dp2px(activity, 44f),
            toColor = intArrayOf(Color.parseColor("#2CB280"), Color.parseColor("#59C277")),
            orientation = GradientDrawable.Orientation.RIGHT_LEFT
        )
        binding.llDatePickerDialogBottom.background = DrawUtil.gradientDrawable(
            radius = floatArrayOf(DensityUtils.dp2px(activity, 12f).toFloat(),DensityUtils.dp2px(activity, 12f).toFloat(),DensityUtils.dp2px(activity, 12f).toFloat(),DensityUtils.dp2px(activity, 12f).toFloat()
                ,0f,0f,0f,0f,),
            color = ContextCompat.getColor(activity, R.color.white)
        )
    }

    fun hideDay() {
        // Looks up the platform's internal id for the picker's day spinner, so hiding works only
        // where the platform layout uses that id.
        val daySpinnerId =
            Resources.getSystem().getIdentifier("day", "id", "android")
        // getIdentifier returns 0 when no such id exists, and findViewById may return null, so
        // either case leaves the picker unchanged but still sets the flag.
        if (daySpinnerId != 0) {
            val daySpinner = binding.datePicker.findViewById<View>(daySpinnerId)
            daySpinner?.visibility = View.GONE
        }
        isHideDay = true
    }

    private fun initListener() {
        binding.tvConfirm.setOnClickListener {
            // With this host the day is dropped whatever the flag says, so hideDay should be
            // paired with this host for consistent output.
            if (activity is ParkRoadActivity) {
                val year = binding.datePicker.year
                // DatePicker months are zero-based, so index 2 becomes 3 here and is written as
                // "03"; showDate subtracts 1 going the other way.
                val month = binding.datePicker.month + 1
                val sb = StringBuilder()
                sb.append(year).append("-")
                if (month < 10) {
                    sb.append("0")
                }
                sb.append(month)
                listener?.onConfirm(sb.toString())
            } else {
                val year = binding.datePicker.year
                val month = binding.datePicker.month + 1
                // Only month and day are padded to two digits; the year is appended as its integer
                // value.
                val day = binding.datePicker.dayOfMonth
                val sb = StringBuilder()
                sb.append(year).append("-")
                if (month < 10) {
                    sb.append("0")
                }
                sb.append(month).append("-")
                if (day < 10) {
                    sb.append("0")
                }
                // The time is always a fixed midnight suffix, so month index 0 with day 5 yields
                // the "-01-05 00:00" tail.
                sb.append(day).append(" 00:00")
                listener?.onConfirm(sb.toString())
            }
            // Runs after either branch, even with no listener set.
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    fun showDate(date: String) {
        // Only the "yyyy-MM-dd" part is parsed; a trailing time is ignored
        val longDate = if (date.length > 10) date.subSequence(0, 10).split("-") else date.split("-")
        if (isHideDay) {
            // The day spinner is hidden, so the date string needs only year and month; day 1 is
            // passed so no day part has to be parsed.
            binding.datePicker.updateDate(longDate[0].toInt(), longDate[1].toInt() -1, 1)
        } else
            binding.datePicker.updateDate(longDate[0].toInt(), longDate[1].toInt() -1, longDate[2].toInt())
        show()
    }

    private var listener: OnDateSelectListener? = null
    fun setOnDateSelectListener(listener: OnDateSelectListener) {
        this.listener = listener
    }

    interface OnDateSelectListener {
        fun onConfirm(date: String)
    }

}
