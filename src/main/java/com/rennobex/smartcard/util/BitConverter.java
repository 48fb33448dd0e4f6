package com.rennobex.smartcard.util;

/**
 * Big-endian conversions between numbers and the byte fields of cards and OBUs.
 */
public class BitConverter {

    /**
     * Four bytes, most significant first: 43523 gives 00 00 AA 03.
     */
    public static byte[] fromInt(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /**
     * Reads the bytes most significant first. Up to three bytes give their unsigned value; four
     * bytes give a signed int (FF FF FF F6 is -10). Null gives 0.
     */
    public static int toInt(byte[] bytes) {
        int value = 0;
        if (bytes != null) {
            for (byte b : bytes) {
                value = (value << 8) | (b & 0xFF);
            }
        }
        return value;
    }

    /**
     * Like toInt, up to eight bytes; fewer than eight give their unsigned value. Null gives 0.
     */
    public static long toLong(byte[] bytes) {
        long value = 0;
        if (bytes != null) {
            for (byte b : bytes) {
                value = (value << 8) | (b & 0xFF);
            }
        }
        return value;
    }
}
