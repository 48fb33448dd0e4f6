package com.rennobex.mobile.widget

import android.app.Application
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.rennobex.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleStepViewTest {

    @Test
    fun stepsUpToTheCurrentOneAreActive() {
        val context = RuntimeEnvironment.getApplication()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.currentStep, "2")
            .addAttribute(R.attr.maxStep, "3")
            .build()
        val view = BleStepView(context, attrs)
        val active = ContextCompat.getColor(context, R.color.green_main)
        val inactive = ContextCompat.getColor(context, R.color.ble_step_font_color)
        val colours = listOf(R.id.tv_sep_1, R.id.tv_sep_2, R.id.tv_sep_3)
            .map { view.findViewById<AppCompatTextView>(it).currentTextColor }
        assertEquals(listOf(active, active, inactive), colours)
        assertEquals(View.GONE, view.findViewById<View>(R.id.ll_sep_4).visibility)
    }
}
