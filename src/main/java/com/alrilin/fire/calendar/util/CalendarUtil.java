package com.alrilin.fire.calendar.util;

import android.os.Build;

import java.util.Calendar;

/**
 * Weekday, lunar day and date string of one calendar day.
 */
public class CalendarUtil {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final String[] LUNAR_TENS = {"初", "十", "廿", "三"};
    private static final String[] LUNAR_DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private final Calendar calendar;

    public CalendarUtil(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getCurrentCalender() {
        return calendar;
    }

    /** One character, 日 for Sunday to 六 for Saturday. */
    public String getWeek() {
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** The weekday as a label, e.g. 周六. */
    public static String getWeek(Calendar calendar) {
        return "周" + WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** yyyy-MM-dd */
    public String getCurrentDay() {
        return DateUtil.formatDay().format(calendar.getTime());
    }

    /**
     * The day of the Chinese lunar month, 初一 to 三十. The lunar calendar comes from the
     * platform's ICU, which Android has from API 24; older systems get an empty string.
     */
    public String getNoSolarDay() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return "";
        }
        android.icu.util.ChineseCalendar chinese = new android.icu.util.ChineseCalendar(calendar.getTime());
        return lunarDayName(chinese.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH));
    }

    static String lunarDayName(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return LUNAR_TENS[day / 10] + LUNAR_DIGITS[day % 10 - 1];
    }
}
