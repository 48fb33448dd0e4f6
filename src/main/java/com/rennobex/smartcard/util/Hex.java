/*
 * Hex helpers that use spaced output. Bytes print as upper-case pairs separated by single spaces.
 * Text parses back to bytes while skipping non-hex characters such as those spaces, so toHexString
 * output round-trips through toByteArray. A null input prints as an empty string and parses to
 * null. Random spaced hex strings of a given byte count can also be generated.
 */
package com.rennobex.smartcard.util;

import java.util.Locale;
import java.util.Random;

public class Hex {

    public static String toHexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        String tmp;
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                tmp = Integer.toHexString(data[i] & 0xFF);
                if (tmp.length() == 1) {
                    tmp = "0" + tmp;
                }
                // Only the first pair has no leading space, so {0x0A, 0xFF} gives "0A FF";
                // Locale.US keeps upper-casing independent of the device locale.
                if (i == 0) {
                    sb.append(tmp.toUpperCase(Locale.US));
                } else {
                    sb.append(" " + tmp.toUpperCase(Locale.US));
                }
            }
        }
        return sb.toString();
    }

    public static byte[] toByteArray(String src) {
        byte[] byteArray = null;

        if (src != null) {

            int len = 0;
            for (int k = 0; k < src.length(); k++) {
                char c = src.charAt(k);
                if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f')) {
                    len++;
                }
            }
            // Two-pass parse: "0A FF" counts four hex digits, so the array holds two bytes, and
            // the space is ignored.
            byteArray = new byte[(len + 1) / 2];

            int idx = 0;
            boolean jingxiangag = true;
            for (int i = 0; i < src.length(); i++) {
                int c = src.charAt(i);
                if (c >= '0' && c <= '9') {
                    c -= '0';
                } else if (c >= 'A' && c <= 'F') {
                    c = c - 'A' + 10;
                } else if (c >= 'a' && c <= 'f') {
                    c = c - 'a' + 10;
                } else {
                    c = -1;
                }

                if (c >= 0) {
                    if (jingxiangag) {
                        byteArray[idx] = (byte) (c << 4);
                    } else {
                        byteArray[idx] |= (byte) c;
                        idx++;
                    }
                    jingxiangag = !jingxiangag;
                }
            }
        }

        return byteArray;
    }

    public static String getHexByte(int length) {
        String hex = "0123456789abcdef";
        Random random = new Random();
        char[] ch = hex.toCharArray();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            String data = "";
            // Two random digits make one lower-case pair, so length 3 gives a shape like "3f a0
            // 9c"; a zero or negative length gives an empty string.
            data += ch[random.nextInt(16)];
            data += ch[random.nextInt(16)];
            builder.append(data);
            if (i == length - 1) break;
            builder.append(" ");
        }
        return builder.toString();
    }
}
