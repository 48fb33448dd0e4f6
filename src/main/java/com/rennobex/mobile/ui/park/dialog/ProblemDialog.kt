/*
 * Bottom sheet dialog that shows a fixed help text about roadside parking problems, with four
 * character ranges colored red. The constructor places the window at the bottom, full width and
 * 73% of screen height. It gives the panel a white background whose first four radius values are
 * 12dp. It builds the styled text once, so showing the dialog needs only show().
 */
package com.rennobex.mobile.ui.park.dialog

import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.databinding.DialogProblemBinding
import com.rennobex.mobile.utils.AppManager
import com.rennobex.mobile.utils.DensityUtils
import com.rennobex.mobile.utils.DrawUtil

/**
 * 车位遇到问题
 */
class ProblemDialog(context: Context) : Dialog(context, R.style.dialog_bottom_full) {

    /**
     * Inflated with the Dialog's own context on first access, inside init.
     */
    private val binding by lazy { DialogProblemBinding.inflate(LayoutInflater.from(context)) }

    init {
        window?.run {
            val lp = attributes
            setContentView(binding.root)
            AppManager.getMatrix(GlobalVariables.matrixType, decorView)
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The height is 73% of the screen, truncated by toInt; for example a 2400-pixel screen
            // gives 1752 pixels.
            lp.height = (DensityUtils.getScreenHeight(context) * 0.73).toInt()
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.bottom_dialog_animation)
            decorView.setPadding(0, 0, 0, 0)
            attributes = lp
            setDimAmount(0.5f)
        }

        // Each 12dp value is converted to pixels for the current density before being passed as a
        // float.
        binding.llProblem.background = DrawUtil.gradientDrawable(
            floatArrayOf(
                DensityUtils.dp2px(
                    context,
                    12F
                ).toFloat(),
                DensityUtils.dp2px(context, 12F).toFloat(),
                DensityUtils.dp2px(
                    context,
                    12F
                ).toFloat(),
                DensityUtils.dp2px(context, 12F).toFloat(),
                0f, 0f, 0f, 0f
            ),
            ContextCompat.getColor(context, R.color.white)
        )
        initView()
    }

    /**
     * The text comes from a string resource, and the spans use fixed character offsets. The
     * resource must be at least 159 characters long or setSpan throws IndexOutOfBoundsException,
     * and editing the string shifts which words get colored.
     */
    private fun initView() {
        val contentStr = context.getString(R.string.park_roadside_problem_content)
        val sb = SpannableStringBuilder(contentStr)
        // Each span covers start up to but not including end, so 11 to 21 colors the ten
        // characters at indices 11 through 20. SPAN_EXCLUSIVE_INCLUSIVE means text inserted at a
        // span's end takes the red color, while text inserted at its start does not.
        sb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_unpay)),
            11, 21,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        sb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_unpay)),
            61, 74,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        sb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_unpay)),
            101, 121,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        sb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_unpay)),
            142, 159,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding.tvProblemContent.text = sb
    }
}
