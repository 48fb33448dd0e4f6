package com.rennobex.mobile.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers in the device's time zone. Patterns are SimpleDateFormat patterns.
 */
public class DateUtils {

    /** Current time in milliseconds since the epoch. */
    public static long getTimeMillis() {
        return System.currentTimeMillis();
    }

    /** Current Unix timestamp in seconds. */
    public static long getTimestamp() {
        return System.currentTimeMillis() / 1000;
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentDate() {
        return getDateForPattern("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /** Today as "yyyyMMdd", e.g. "20240101". */
    public static String getCurrentDay() {
        return getDateForPattern("yyyyMMdd", new Date());
    }

    /** Today as the number yyyyMMdd, e.g. 20240101. */
    public static long getDateLong() {
        return Long.parseLong(getCurrentDay());
    }

    /** This month as "yyyy-MM". */
    public static String getCurrentYearAndMonth() {
        return getDateForPattern("yyyy-MM", new Date());
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1 for January ... 12 for December. */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static String getDateForPattern(String pattern, long timeMillis) {
        return getDateForPattern(pattern, new Date(timeMillis));
    }

    public static String getDateForPattern(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Parses text in the pattern; throws IllegalArgumentException when it does not match. */
    public static Date getDateForString(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static long stringToTimeMillis(String pattern, String text) {
        return getDateForString(pattern, text).getTime();
    }

    /** The date days calendar days after date (before it when days is negative). */
    public static Date getOneBeforeDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static int getSetupYear(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(Calendar.YEAR);
    }

    /** Month of the time, 1 to 12. */
    public static int getSetupMonth(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(Calendar.MONTH) + 1;
    }

    /** 00:00:00.000 on the first day of month (1 to 12) of year. */
    public static Date getSupportBeginDayofMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getTime();
    }

    /** 23:59:59.999 on the last day of month (1 to 12) of year. */
    public static Date getSupportEndDayofMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }
}
