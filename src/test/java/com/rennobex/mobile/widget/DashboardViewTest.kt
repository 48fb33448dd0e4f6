/*
 * Checks three behaviours of DashboardView under Robolectric: a new radius changes the width of a
 * view already laid out, a new stripe width reaches the paint that draws the arc, and restarting
 * the loading animation leaves a single loop moving the arc.
 */
package com.rennobex.mobile.widget

import android.app.Activity
import android.app.Application
import android.graphics.Paint
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardViewTest {

    @Test
    fun aNewRadiusResizesALaidOutView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = DashboardView(activity)
        activity.setContentView(view)
        // Running the main looper lets the queued layout pass finish, so the view has a real width
        // to read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(164, view.width)
        // 100dp at density 1, plus 2dp on each side.
        view.setRadius(100)
        // setRadius only asks for a new layout, so the width is read again only after the looper
        // has run that pass.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(204, view.width)
    }

    @Test
    fun aNewStripeWidthDrawsTheArcThatThick() {
        val view = DashboardView(Robolectric.buildActivity(Activity::class.java).get())
        view.setStripeWidth(10)
        // The stripe paint is a private field, so it is read by reflection, and a delta of 0 means
        // the stroke width must be exactly 10.
        assertEquals(10f, ReflectionHelpers.getField<Paint>(view, "mPaintStripe").strokeWidth, 0f)
    }

    @Test
    fun loadingStartedAgainWithinACycleRunsOneLoop() {
        val angles = mutableListOf<Int>()
        // Each angle that the animation sets is recorded before it is passed on, so the test can
        // check the order of the frames.
        val view = object : DashboardView(Robolectric.buildActivity(Activity::class.java).get()) {
            override fun setDrawAngle(drawAngle: Int) {
                angles += drawAngle
                super.setDrawAngle(drawAngle)
            }
        }
        ShadowChoreographer.setPaused(true)  // frames come as the clock moves on
        val looper = shadowOf(Looper.getMainLooper())
        DashboardView.startLoading(view)
        looper.idleFor(Duration.ofMillis(1000))
        view.stopLoading()
        DashboardView.startLoading(view)
        // Clearing the list drops the frames from the first loop, so only frames after the restart
        // are checked.
        angles.clear()
        // the new loop's first step climbs from 0 to 200 in 1.5 s, with no other loop pulling the arc back
        repeat(60) { looper.idleFor(Duration.ofMillis(20)) }
        // More than ten frames shows the loop really ran, and a list equal to its sorted copy
        // means the angle never went down within these 1.2 s.
        assertTrue(angles.size > 10)
        assertEquals(angles.sorted(), angles)
    }
}
