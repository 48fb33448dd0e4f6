package com.ralsadex.pay.sdk.util;

/**
 * Checks on the invoice fields the user types.
 */
public class StringUtils {

    /** An e-mail address such as "a.b@c.com". */
    public static boolean isEmail(String text) {
        return text != null && text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}");
    }

    /** A taxpayer number: 15, 17, 18 or 20 letters and digits (the unified credit code has 18). */
    public static boolean isTaxCode(String text) {
        return text != null && text.matches("[0-9A-Za-z]{15}|[0-9A-Za-z]{17,18}|[0-9A-Za-z]{20}");
    }

    /** An invoice title: Chinese characters, letters, digits and brackets, at most 100. */
    public static boolean isInvoiceTitle(String text) {
        return text != null && text.matches("[\\u4e00-\\u9fa5A-Za-z0-9()（）]{1,100}");
    }

    /** An engine number: 4 to 20 letters, digits or '-'. */
    public static boolean isEngineNo(String text) {
        return text != null && text.matches("[0-9A-Za-z-]{4,20}");
    }
}
