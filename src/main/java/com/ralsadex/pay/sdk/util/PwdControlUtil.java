package com.ralsadex.pay.sdk.util;

import android.text.InputFilter;
import android.text.InputType;

import cn.passguard.PassGuardEdit;

/**
 * Sets up a pay password field: a hidden six-digit number, as the pay screens check (getLength()
 * must be 6).
 */
public class PwdControlUtil {
    public static final int PWD_LENGTH = 6;

    public static void initControl(PassGuardEdit edit) {
        edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // digits first, so the length counts digits only
        edit.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // digits only: a pasted or typed non-digit is dropped
            StringBuilder digits = new StringBuilder();
            for (int i = start; i < end; i++) {
                if (Character.isDigit(source.charAt(i))) {
                    digits.append(source.charAt(i));
                }
            }
            return digits.length() == end - start ? null : digits;
        }, new InputFilter.LengthFilter(PWD_LENGTH)});
    }
}
