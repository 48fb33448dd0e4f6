/*
 * Lays out a DashboardView in an activity and checks that setRadius changes its measured width,
 * then that setStripeWidth sets the stroke width of the arc paint.
 */
package com.rennobex.mobile.widget

import android.app.Activity
import android.app.Application
import android.graphics.Paint
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardViewTest {

    @Test
    fun aNewRadiusResizesALaidOutView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = DashboardView(activity)
        activity.setContentView(view)
        // Idling the main looper runs the layout pass, so the width is measured before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(164, view.width)
        // 100dp at density 1, plus 2dp on each side.
        view.setRadius(100)
        shadowOf(Looper.getMainLooper()).idle()
        // The width changes only after the second idle, so setRadius must ask for a new layout for
        // this to hold.
        assertEquals(204, view.width)
    }

    @Test
    fun aNewStripeWidthDrawsTheArcThatThick() {
        val view = DashboardView(Robolectric.buildActivity(Activity::class.java).get())
        view.setStripeWidth(10)
        // mPaintStripe is private and read by reflection; no layout is needed for the stroke to
        // change.
        assertEquals(10f, ReflectionHelpers.getField<Paint>(view, "mPaintStripe").strokeWidth, 0f)
    }
}
