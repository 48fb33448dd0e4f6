/*
 * Sends FreeView one touch sequence of down, a far move and a move back near the start before
 * release, and checks it still counts as a drag. In this sequence the far move decides the drag
 * and the move back near the start does not undo it.
 */
package com.rennobex.mobile.widget

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.RelativeLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FreeViewTest {

    @Test
    fun aDragThatSlowsBeforeReleaseStaysADrag() {
        val context = RuntimeEnvironment.getApplication()
        val view = FreeView(context)
        RelativeLayout(context).addView(view)
        // All events share one timestamp, and x equals y in each, so the move to 50 is 40 px from
        // the down point on both axes.
        val time = SystemClock.uptimeMillis()
        // Down, a real move, then a last move within 3px of the down point before release.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 50f,
            MotionEvent.ACTION_MOVE to 11f, MotionEvent.ACTION_UP to 11f).forEach { (action, at) ->
            view.onTouchEvent(MotionEvent.obtain(time, time, action, at, at, 0))
        }
        assertTrue(view.isDrag)
    }
}
