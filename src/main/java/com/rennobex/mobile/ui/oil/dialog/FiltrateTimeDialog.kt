/*
 * Shows a drop-down popup grid for picking either a year or a month, depending on the unit passed
 * in. The constructor fills the grid: "年" gives the current year and the seven before it in four
 * columns, and any other unit gives months 1 to 12 in five columns. Tapping a cell dismisses the
 * popup and then reports the chosen Int through OnFiltrateListener, whose onShow and onDismiss
 * calls bracket show and dismiss. The listener must be set before show to receive these calls.
 */
package com.rennobex.mobile.ui.oil.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.rennobex.mobile.R
import com.rennobex.mobile.databinding.PopOilTimeFiltrateBinding
import com.rennobex.mobile.ui.oil.adapter.FiltrateTimeAdapter
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil

class FiltrateTimeDialog(private val activity: AppCompatActivity, unit: String) : PopupWindow() {
    companion object {
        private const val ALPHA_DURATION = 300L
    }

    private val binding:PopOilTimeFiltrateBinding by lazy {
        PopOilTimeFiltrateBinding.inflate(LayoutInflater.from(activity))
    }
    /**
     * The click handler dismisses before calling onConfirm, so onDismiss fires ahead of onConfirm
     * for the same tap.
     */
    private val adapter:FiltrateTimeAdapter by lazy {
        FiltrateTimeAdapter(unit).also {
            it.setOnItemClickListener { adapter, _, position ->
                dismiss()
                listener?.onConfirm(adapter.getItem(position) as Int)
            }
        }
    }
    private val monthList = arrayListOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)
    private val yearList: ArrayList<Int> = arrayListOf()

    private var listener: OnFiltrateListener? = null

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The popup background is transparent, so only the content's own rounded drawable is
        // visible.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        isOutsideTouchable = true

        val background = DrawUtil.gradientDrawable(
            floatArrayOf(0f, 0f, 0f, 0f, 16f, 16f, 16f, 16f),
            ContextCompat.getColor(activity, R.color.default_bg)
        )
        binding.viewDivider.background = DrawUtil.dashGapLine(
            DensityUtils.dip2px(activity, 1f),
            ContextCompat.getColor(activity, R.color.gray_d8),
            DensityUtils.dip2px(activity, 3f),
            DensityUtils.dip2px(activity, 5f)
        )
        binding.popOilTimeFiltrate.background = background

        binding.rvFiltrate.layoutManager = GridLayoutManager(activity, if (unit == "年") 4 else 5)
        binding.rvFiltrate.adapter = adapter

        if (unit == "年") {
            binding.tvTips.text = unit
            val year = DateUtils.getCurrentYear()
            val years = mutableListOf<Int>()
            // Years run in descending order: if the current year is Y, the list is Y, Y-1, …, Y-7,
            // which is eight entries.
            for (i in 0 until 8) {
                years.add(year - i)
            }
            yearList.addAll(years)
            adapter.setList(yearList)
        } else {
            binding.tvTips.text = "月份"
            adapter.setList(monthList)
        }
    }

    /**
     * Forwards the value to the adapter, which the constructor has already filled with its list.
     */
    fun setSelected(sDate: Int) {
        adapter.selectData(sDate)
    }

    fun show(anchor: View) {
        listener?.onShow()
        binding.popOilTimeFiltrate.animation = createAlphaInAnimation()
        backgroundAlpha(1f)
        showAsDropDown(anchor)
    }

    /**
     * super.dismiss runs first, so the popup is already gone when onDismiss is called. The
     * fade-out has fillAfter set, so the content stays at alpha 0 after the animation ends.
     */
    override fun dismiss() {
        super.dismiss()
        listener?.onDismiss()
        binding.popOilTimeFiltrate.animation = createAlphaOutAnimation()
        backgroundAlpha(1f)

    }

    private fun createAlphaInAnimation(): Animation {
        val inAnimation = AlphaAnimation(0f, 1f)
        inAnimation.duration = ALPHA_DURATION
        return inAnimation
    }

    private fun createAlphaOutAnimation(): Animation {
        val outAnimation = AlphaAnimation(1f, 0f)
        outAnimation.duration = ALPHA_DURATION
        outAnimation.fillAfter = true
        return outAnimation
    }

    private fun backgroundAlpha(bgAlpha: Float) {
        // Returns unchanged if the activity has no window; otherwise it writes the alpha into the
        // window attributes, so 1f leaves the activity fully opaque.
        val window = activity.window ?: return
        val lp: WindowManager.LayoutParams = window.attributes
        lp.alpha = bgAlpha
        window.attributes = lp
    }

    fun setOnFiltrateListener(listener: OnFiltrateListener) {
        this.listener = listener
    }

    interface OnFiltrateListener {
        fun onShow()
        fun onDismiss()
        fun onConfirm(selected: Int)
    }
}
