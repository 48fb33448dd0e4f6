package com.alrilin.fire.calendar.data;

import java.io.Serializable;
import java.util.Date;

/**
 * One cell of the calendar list: a month header (item_type_month) or a day (item_type_day). A day
 * cell without a day is a placeholder before the 1st or after the last day of its month.
 */
public class DateBean implements Serializable {

    public static final int item_type_day = 1;
    public static final int item_type_month = 2;

    public static final int ITEM_STATE_NORMAL = 0;
    public static final int ITEM_STATE_SELECTED = 1;

    private int itemType = item_type_day;
    private int itemState = ITEM_STATE_NORMAL;
    private Date date;
    /** yyyy-MM */
    private String monthStr;
    /** day of month without leading zero */
    private String day;
    /** lunar day */
    private String chineseDay;
    /** one-character weekday, 日 to 六 */
    private String weekDay;

    public static int getItem_type_month() {
        return item_type_month;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemState() {
        return itemState;
    }

    public void setItemState(int itemState) {
        this.itemState = itemState;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public void setMonthStr(String monthStr) {
        this.monthStr = monthStr;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getChineseDay() {
        return chineseDay;
    }

    public void setChineseDay(String chineseDay) {
        this.chineseDay = chineseDay;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }
}
