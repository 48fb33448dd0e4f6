/*
 * Writes a one-element list with putObject and reads it back with getList given the element class,
 * checking that the element comes back typed.
 */
package com.rennobex.mobile.utils

import android.app.Application
import com.rennobex.mobile.dataclass.EvaluateInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedPreUtilsTest {

    @Test
    fun aStoredListReadsBackAsItsElementClass() {
        // The preferences are bound to the application before any put or get.
        SharedPreUtils.initSharedPreference(RuntimeEnvironment.getApplication())
        SharedPreUtils.putObject("evaluate", listOf(EvaluateInfo("满意", 1, 0, 0)))
        val read: List<EvaluateInfo> = SharedPreUtils.getList("evaluate", EvaluateInfo::class.java)
        // Reading name works only if the element is a real EvaluateInfo; otherwise the cast
        // throws.
        assertEquals("满意", read[0].name)
    }
}
