/*
 * Two ways to turn hex text into characters, one byte per pair of digits. toStringHex1 decodes the
 * bytes as ASCII and tolerates bad pairs. convertHexToString casts each value straight to a char
 * and throws on a bad pair.
 */
package com.rennobex.smartcard.util;

import android.util.Log;

/**
 * hex 转字符串工具类
 */

public class Hex2Ascii {

    public static String toStringHex1(String hexString){

        // 2byte hex 1byte ascill
        int hexLength = hexString.length() / 2;
        // Integer division drops an odd trailing digit, e.g. "414" yields one byte.
        byte[] bytes = new byte[hexLength];
        for (int i = 0; i < hexLength; i++)
        {
            int start = i * 2;
            int end = start + 2;
            try
            {
                // A pair that fails to parse is logged, and its byte stays 0.
                bytes[i] = (byte) (Integer.parseInt(hexString.substring(start, end), 16) & 0xff);
            }
            catch (Exception e)
            {
                Log.e("", "error -- " + e.getMessage());
            }
        }

        try
        {
            // Bytes above 0x7F are not ASCII and decode to the replacement character.
            hexString = new String(bytes, "ASCII");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return hexString;
    }

    public static String convertHexToString(String hex){

        // Stepping by two while i < length-1 drops an odd last digit, and a non-hex pair throws
        // NumberFormatException.
        StringBuilder sb = new StringBuilder();
        StringBuilder temp = new StringBuilder();

        //49204c6f7665204a617661 split into two characters 49, 20, 4c...
        for( int i=0; i<hex.length()-1; i+=2 ){

            //grab the hex in pairs
            String output = hex.substring(i, (i + 2));
            //convert hex to decimal
            int decimal = Integer.parseInt(output, 16);
            //convert the decimal to character
            sb.append((char)decimal);

            temp.append(decimal);
        }

        return sb.toString();
    }
}
