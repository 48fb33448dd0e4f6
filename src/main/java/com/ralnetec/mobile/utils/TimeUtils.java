/*
 * Holds time-length constants in milliseconds and formats timestamps as strings. A new
 * SimpleDateFormat is made on each call, so an invalid pattern throws IllegalArgumentException at
 * that point.
 */
package com.ralnetec.mobile.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述：时间相关的类
 */
public class TimeUtils {

    /**
     * day is 86,400,000 and fits in an int.
     */
    public static final long day = 24 * 60 * 60 * 1000;
    public static final long hour = 60 * 60 * 1000;
    public static final long minute = 60 * 1000;
    /**
     * The 31L forces long arithmetic. 31 × 86400 × 1000 is 2,678,400,000, which is above
     * Integer.MAX_VALUE, so int arithmetic would overflow.
     */
    public static final long month = 31L * 86400 * 1000;

    /**
     * Datepicker判断类型
     */
    public static final int PRE_TYPE_MONTH = 1;


    /**
     * 功能：设置时间格式为当前时间，并按指定格式返回字符串
     *
     * @return 时间字符串
     */
    public static String getFormatTime(String format) {
        // Same as the long overload with the current time passed in.
        long timeStamp = System.currentTimeMillis();  // 获取当前时间戳
        Date date = new Date(timeStamp); //日期对象
        SimpleDateFormat sdf = new SimpleDateFormat(format);// 设置日期显示格式
        return sdf.format(date);
    }

    /**
     * 根据传入的毫秒值，返回规定格式
     *
     * @param format 返回的时间格式例如：2017-01-04 10:30,任意
     * @param millis 时间毫秒
     * @return 返回时间字符串
     */
    public static String getFormatTime(long millis, String format) {
        // Uses the default locale and time zone.
        Date date = new Date(millis); //日期对象
        SimpleDateFormat sdf = new SimpleDateFormat(format);// 设置日期显示格式
        return sdf.format(date);
    }

}
