package com.ralsadex.pay.sdk.util;

/**
 * Checks on what the user types.
 */
public class AppUtils {

    /** A mainland mobile number: 11 digits starting with 13 to 19, e.g. "13812345678". */
    public static boolean isMobileNO(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }
}
