package com.rennobex.mobile.utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.TimeZone

/** The rules the parking lease and roadside order screens rest on, in the app's time zone. */
class DateUtilsTest {
    private val saved = TimeZone.getDefault()

    @Before
    fun chinaTime() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))

    @After
    fun restore() = TimeZone.setDefault(saved)

    @Test
    fun formatsParsesAndSteps() {
        val leapDayEvening = DateUtils.stringToTimeMillis("yyyy-MM-dd HH:mm", "2024-02-29 23:30")
        assertEquals(1709220600000L, leapDayEvening)
        assertEquals("2024-02-29 23:30", DateUtils.getDateForPattern("yyyy-MM-dd HH:mm", leapDayEvening))
        assertEquals("02月29日", DateUtils.getDateForPattern("MM月dd日", leapDayEvening))
        assertEquals(2, DateUtils.getSetupMonth(leapDayEvening))
        assertEquals(2024, DateUtils.getSetupYear(leapDayEvening))

        // A renewal starts the day after the old order's end date.
        val end = DateUtils.getDateForString("yyyy-MM-dd", "2024-02-29")
        assertEquals("2024-03-01", DateUtils.getDateForPattern("yyyy-MM-dd", DateUtils.getOneBeforeDate(end, 1)))

        // The roadside query covers the whole chosen month.
        assertEquals("2024-02-01 00:00:00",
            DateUtils.getDateForPattern("yyyy-MM-dd HH:mm:ss", DateUtils.getSupportBeginDayofMonth(2024, 2)))
        assertEquals("2024-02-29 23:59:59",
            DateUtils.getDateForPattern("yyyy-MM-dd HH:mm:ss", DateUtils.getSupportEndDayofMonth(2024, 2)))
    }
}
