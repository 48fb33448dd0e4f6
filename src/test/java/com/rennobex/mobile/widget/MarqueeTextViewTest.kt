/*
 * Drives MarqueeTextView's ViewFlipper, found inside the view's first child: one test sets a
 * scroll list and then plain strings and checks the row count and the flip interval, the other
 * clears the flipper before setting strings.
 */
package com.rennobex.mobile.widget

import android.app.Application
import android.view.animation.Animation
import android.widget.ViewFlipper
import com.google.gson.Gson
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.resposne.ScrollData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarqueeTextViewTest {

    /**
     * JUnit makes a new test instance for each method, so each test starts with a fresh view.
     */
    private val view = MarqueeTextView(RuntimeEnvironment.getApplication())

    private fun flipper() = view.getChildAt(0).findViewById<ViewFlipper>(R.id.viewflipper)

    @Test
    fun stringsSetAfterAScrollListIgnoreIt() {
        view.setScrollList(listOf(Gson().fromJson("""{"scrollbarTitle":"a","rollingTime":"9"}""", ScrollData::class.java)))
        view.setData(arrayOf("one", "two"))
        assertEquals(2, flipper().childCount)
        // The next string row keeps the view's own interval, not the scroll item's 9 s.
        val out = flipper().outAnimation
        // The animation never runs here, so its listener's start is called directly through the
        // private mListener field.
        ReflectionHelpers.getField<Animation.AnimationListener>(out, "mListener").onAnimationStart(out)
        assertEquals(3000, ReflectionHelpers.getField<Int>(flipper(), "mFlipInterval"))
    }

    @Test
    fun dataSetAfterClearingIsShown() {
        view.clearViewFlipper()
        view.setData(arrayOf("one", "two"))
        // Clearing and then setting data leaves one child, not a second flipper layout.
        assertEquals(1, view.childCount)
        assertEquals(2, flipper().childCount)
    }
}
