package com.alrilin.fire.calendar.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats of the calendar list and month arithmetic.
 */
public class DateUtil {

    /** yyyy-MM-dd, the form of selected and last dates */
    public static SimpleDateFormat formatDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    /** yyyy-MM, the form of a month header */
    public static SimpleDateFormat formatMonth() {
        return new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    }

    /**
     * Months counted from year 0, so the difference of two values is the number of months
     * between two dates (December 2024 to January 2025 gives 1).
     */
    public static long getMonth2Long(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) * 12L + calendar.get(Calendar.MONTH);
    }
}
