/*
 * Converts between byte arrays and hex text. toHexString writes uppercase two-digit pairs
 * separated by single spaces, and toByteArray reads hex digits while skipping every other
 * character, so it accepts toHexString's output.
 */
package com.rennobex.mobile.utils;

import java.util.Locale;

public class Hex {
    public static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        if (bytes != null) {
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF gives 0..255, so negative bytes do not sign-extend: -1 gives
                // "ff", not "ffffffff". Single digits are padded, so 10 gives "0a".
                String hex = Integer.toHexString(bytes[i] & 0xFF);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                if (i == 0) {
                    // Locale.US keeps the uppercasing independent of the default locale. For
                    // example, {10, -1} gives "0A FF", and null or empty input gives "".
                    builder.append(hex.toUpperCase(Locale.US));
                } else {
                    builder.append(" ").append(hex.toUpperCase(Locale.US));
                }
            }
        }
        return builder.toString();
    }

    /**
     * Null input returns null. Input that is empty or has no hex digits returns an empty array.
     */
    public static byte[] toByteArray(String hexString) {
        byte[] result = null;
        if (hexString != null) {
            char c;
            int nibbles = 0;
            for (int i = 0; i < hexString.length(); i++) {
                c = hexString.charAt(i);
                if ((c >= '0' && c <= '9') ||
                        (c >= 'A' && c <= 'F') ||
                        (c >= 'a' && c <= 'f')) {
                    nibbles++;
                }
            }
            // (n + 1) / 2 rounds up so an odd count keeps its last digit. "ABC" counts 3 digits
            // and yields 2 bytes, 0xAB and 0xC0, with the lone digit in the high nibble.
            result = new byte[(nibbles + 1) / 2];
            int shift = 1;
            int idx = 0;
            for (int i = 0; i < hexString.length(); i++) {
                c = hexString.charAt(i);
                int nibble = -1;
                if (c >= '0' && c <= '9') {
                    nibble = c - '0';
                } else if (c >= 'A' && c <= 'F') {
                    nibble = c - 'A' + 10;
                } else if (c >= 'a' && c <= 'f') {
                    nibble = c - 'a' + 10;
                }
                if (nibble >= 0) {
                    // When shift is 1 the digit starts a new byte's high nibble; when it is 0 the
                    // digit fills the low nibble and idx advances. Tracing "0A FF" gives 0x0A,
                    // then 0xFF.
                    if (shift != 0) {
                        result[idx] = (byte) (nibble << 4);
                    } else {
                        result[idx] = (byte) (result[idx] | nibble);
                        idx++;
                    }
                    shift ^= 1;
                }
            }
        }
        return result;
    }
}
