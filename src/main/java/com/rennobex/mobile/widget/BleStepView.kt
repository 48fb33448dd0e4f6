package com.rennobex.mobile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.databinding.LayoutBleStepBinding

/**
 * The row of device activation steps (layout_ble_step). Steps up to currentStep show their active
 * icon, text and connecting line; later ones are grey. With maxStep below 4 the fourth step is
 * left out.
 */
class BleStepView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayoutCompat(context, attrs) {

    private val binding = LayoutBleStepBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BleStepView)
        val currentStep = a.getInt(R.styleable.BleStepView_currentStep, 1)
        val maxStep = a.getInt(R.styleable.BleStepView_maxStep, 4)
        a.recycle()

        val active = ContextCompat.getColor(context, R.color.green_main)
        val inactive = ContextCompat.getColor(context, R.color.ble_step_font_color)
        val steps = listOf(
            Triple(binding.ivSep1, binding.tvSep1, R.mipmap.ble_activating_step_1 to R.mipmap.ble_activating_step_1),
            Triple(binding.ivSep2, binding.tvSep2, R.mipmap.ble_activating_step_2 to R.mipmap.ble_inactive_step_2),
            Triple(binding.ivSep3, binding.tvSep3, R.mipmap.ble_activating_step_3 to R.mipmap.ble_inactive_step_3),
            Triple(binding.ivSep4, binding.tvSep4, R.mipmap.ble_activating_step_4 to R.mipmap.ble_inactive_step_4)
        )
        steps.forEachIndexed { index, (icon, text, images) ->
            val reached = index + 1 <= currentStep
            icon.setImageResource(if (reached) images.first else images.second)
            text.setTextColor(if (reached) active else inactive)
        }
        // The line before step n is coloured once step n is reached.
        listOf(binding.viewDivider1, binding.viewDivider2, binding.viewDivider3).forEachIndexed { index, line ->
            line.setBackgroundColor(if (index + 2 <= currentStep) active else inactive)
        }
        if (maxStep < 4) {
            binding.llSep4.visibility = View.GONE
            binding.viewDivider3.visibility = View.GONE
        }
    }
}
