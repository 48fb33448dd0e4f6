/*
 * Checks BleStepView's step labels: labels up to the current step take green_main and later ones
 * ble_step_font_color, and the fourth step's row is hidden when maxStep is 3. The view is tried
 * once inflated inside the activating screen's layout and once built from an attribute set.
 */
package com.rennobex.mobile.widget

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import com.rennobex.mobile.databinding.ActivityActivatingBleBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleStepViewTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Text colours of the four labels, first step first.
     */
    private fun colours(view: View) = listOf(R.id.tv_sep_1, R.id.tv_sep_2, R.id.tv_sep_3, R.id.tv_sep_4)
        .map { view.findViewById<AppCompatTextView>(it).currentTextColor }

    @Test
    fun stepsUpToTheCurrentOneAreActive() {
        val active = ContextCompat.getColor(context, R.color.green_main)
        val inactive = ContextCompat.getColor(context, R.color.ble_step_font_color)
        // The activating screen is at its third step of four.
        val screen = ActivityActivatingBleBinding.inflate(LayoutInflater.from(context)).bsvActivating
        assertEquals(listOf(active, active, active, inactive), colours(screen))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_sep_4).visibility)

        // Attribute values are given as strings, as they would be in layout XML.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.currentStep, "1")
            .addAttribute(R.attr.maxStep, "3")
            .build()
        val threeSteps = BleStepView(context, attrs)
        // Only the first three labels count; the fourth is still in the view but its row is gone.
        assertEquals(listOf(active, inactive, inactive), colours(threeSteps).take(3))
        assertEquals(View.GONE, threeSteps.findViewById<View>(R.id.ll_sep_4).visibility)
    }
}
