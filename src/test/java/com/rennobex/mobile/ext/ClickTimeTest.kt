package com.rennobex.mobile.ext

import android.app.Application
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The click-time rule every debounced button rests on: one accepted click per 800 ms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClickTimeTest {

    @Test
    fun clicksWithinTheWindowAreDropped() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        view.singleClick { clicks++ }

        view.performClick()
        view.performClick()
        assertEquals(1, clicks)

        // As if 801 ms had passed since the accepted click.
        view.setLastClickTime(view.getLastClickTime() - 801)
        view.performClick()
        assertEquals(2, clicks)

        // A stored time far ahead (the clock was set back) lets the next click through.
        setLastClickTime(view, getLastClickTime(view) + 10_000)
        view.performClick()
        assertEquals(3, clicks)
    }
}
