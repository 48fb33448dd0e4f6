/*
 * Checks that SwipeRecyclerView, given a horizontal drag with a tiny vertical drift, lets its
 * parent keep the right to intercept touches.
 */
package com.rennobex.mobile.widget

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SwipeRecyclerViewTest {

    @Test
    fun aSideSwipeWithAHairOfVerticalJitterLeavesItToTheParent() {
        val context = RuntimeEnvironment.getApplication()
        // Stays null unless the list calls requestDisallowInterceptTouchEvent on its parent, so
        // false proves that the call happened and allowed interception.
        var disallowed: Boolean? = null
        val parent = object : FrameLayout(context) {
            override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                disallowed = disallowIntercept
            }
        }
        val list = SwipeRecyclerView(context).also { parent.addView(it) }
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 50f, 0))
        // The move goes 70 px sideways and 0.4 px down from the touch-down point.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 80f, 50.4f, 0))
        assertEquals(false, disallowed)
    }
}
