/*
 * Formats a double with exactly two decimals, e.g. 0.5 becomes "0.50".
 */
package com.rennobex.mobile.utils;

import java.text.DecimalFormat;

public class NumberUtils {
    public static String retainTowDigits(double num){
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(num);
    }
}
