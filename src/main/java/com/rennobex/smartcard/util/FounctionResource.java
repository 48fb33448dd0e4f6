/*
 * Static byte and hex helpers for card responses. Bytes become upper-case hex with no separators,
 * and a trailing 9000 status word can be stripped from that text. Sub-arrays are copied out by
 * start and length, and hex text is parsed back into bytes. The timestamp here has second
 * precision, unlike the millisecond one in FormatUtils.
 */
package com.rennobex.smartcard.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FounctionResource {

    /**
     * 获取当前时间
     *
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String GetCurrentTimeStamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        // A null array gives an empty string rather than an exception.
        if (src == null) {
            return "";
        }
        for (byte aSrc : src) {
            // Masking with 0xFF keeps negative bytes positive, so (byte)0xAB becomes "ab", padded
            // to two digits, instead of "ffffffab".
            int v = aSrc & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() == 1) {
                hv = "0" + hv;
            }
            stringBuilder.append(hv.toUpperCase());
        }
        return stringBuilder.toString();
    }

    public static String removeCheckDigit(String hexString) {
        if (TextUtils.isEmpty(hexString)) {
            return hexString;
        }
        // Only an exact 9000 suffix is removed, e.g. "0102039000" becomes "010203"; other status
        // words stay in place.
        if (hexString.endsWith("9000")) {
            return hexString.substring(0 , hexString.length() - 4);
        } else {
            return hexString;
        }
    }

    public static String bytesToHexStringNoDigit(byte[] src) {
        String hexString = bytesToHexString(src);
        return removeCheckDigit(hexString);
    }

    /**
     * 数组前几位转String
     *
     * @param src
     * @param length
     * @return
     */
    public static String bytesToHexString(byte[] src, int length) {
        // Reads the first length bytes only; a length beyond src.length throws
        // ArrayIndexOutOfBoundsException.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() == 1) {
                hv = "0" + hv;
            }
            stringBuilder.append(hv.toUpperCase());
        }
        return stringBuilder.toString();
    }

    /**
     * 截取数组   得到一个byte[]
     *
     * @param Source
     * @param start
     * @param length
     * @return
     */
    public static byte[] GetByteFromSpecialPosition(byte[] Source, int start, int length) {
        byte[] tempByte = new byte[length];
        int temp_index = 0;
        // Copies Source[start] through Source[start+length-1], e.g. start 2 and length 3 take
        // indices 2, 3 and 4; a range past the end throws.
        for (int i = start; i < start + length; i++) {
            tempByte[temp_index] = Source[i];
            temp_index++;
        }
        return tempByte;
    }

    /**
     * Same copy as above, but each byte is autoboxed into a Byte element.
     */
    public static Byte[] GetByteFromSpecialPosition1(byte[] Source, int start, int length) {
        Byte[] tempByte = new Byte[length];
        int temp_index = 0;
        for (int i = start; i < start + length; i++) {
            tempByte[temp_index] = Source[i];
            temp_index++;
        }
        return tempByte;
    }

    public static byte[] toByteArray(String src) {

        // The first pass counts hex digits only, skipping spaces and other separators, and sizes
        // the array from that count: 5 digits give (5+1)/2 = 3 bytes.
        int len = 0;
        for (int k = 0; k < src.length(); k++) {
            char c = src.charAt(k);
            if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f')) {
                len++;
            }
        }
        byte[] bytes = new byte[(len + 1) / 2];

        int idx = 0;
        // True when the next digit fills a high nibble; it flips only on hex digits, so separators
        // never shift the pairing.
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
                    // The high nibble overwrites the slot, so with an odd digit count the last
                    // byte keeps a zero low nibble, e.g. "ABC" gives AB C0.
                    bytes[idx] = (byte) (c << 4);
                } else {
                    bytes[idx] |= (byte) c;
                    idx++;
                }
                jingxiangag = !jingxiangag;
            }
        }

        return bytes;
    }
}
