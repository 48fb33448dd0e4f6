package com.rennobex.mobile.utils;

/**
 * Reads numbers out of byte arrays in little-endian order (the first byte is the lowest), as
 * .NET's BitConverter does. Card fields are big-endian, so callers reverse them first.
 */
public class BitConverter {

    /** The unsigned 16-bit value of bytes[0] (low) and bytes[1] (high), 0 to 65535. */
    public static int ToUInt16(byte[] bytes) {
        return (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8);
    }
}
