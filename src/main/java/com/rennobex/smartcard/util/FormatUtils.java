/*
 * Static helpers that format the current time as a millisecond timestamp, check a plate string
 * against a pattern, and render a long count of hundredths as a two-decimal amount.
 */
package com.rennobex.smartcard.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatUtils {

    /**
     * get current timeStamp
     *
     * @return timeStamp
     * <p>
     * format yyyy-MM-dd HH:mm:ss.SSS
     */
    public static String getTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date date = new Date(System.currentTimeMillis());
        String timestamp = sdf.format(date);
        return timestamp;
    }

    public static boolean checkVehicleLicense(String carNum) {
        if (TextUtils.isEmpty(carNum)) return false;
        // The whole string must match: one CJK ideograph, one Latin letter other than I, then five
        // or six more characters.
        String regEX = "^[\\u4e00-\\u9fa5]{1}[A-HJ-Za-h_j-z]{1}[A-HJ-NP-Za-hj-np-z_0-9]{5,6}";
        return carNum.matches(regEX);
    }

    public static String getFormatMoney(long money) {
        BigDecimal amount = new BigDecimal(money);
        BigDecimal hundred = new BigDecimal(100);
        // Dividing a long by 100 is always exact, so ROUND_UP changes nothing and setScale only
        // pads, e.g. 12345 gives 123.45 and 5 gives 0.05.
        return amount.divide(hundred).setScale(2, BigDecimal.ROUND_UP).toString();
    }
}
