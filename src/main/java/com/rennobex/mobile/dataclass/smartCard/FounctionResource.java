/*
 * Static helpers for card I/O: uppercase hex encoding of byte arrays, removal of a trailing "9000"
 * status word, hex decoding, sub-array copying and a local timestamp string. No state is shared
 * between calls.
 */
package com.rennobex.mobile.dataclass.smartCard;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FounctionResource {
	
	public static String GetCurrentTimeStamp(){
		// Creates a new formatter on each call and uses the device's default time zone, e.g.
		// "2000-01-31 08:05:09".
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(System.currentTimeMillis()));
	}
	/**
     * 将byte[] 转成 16进制字符串
     */
    public static String bytesToHexString(byte[] array) {
		// A null array and an empty array both give "". Each byte becomes two uppercase digits,
		// e.g. {0x0A, (byte)0xFF} gives "0AFF".
		if (array != null) {
			StringBuilder sb = new StringBuilder();
			for (byte b : array) {
				String hx = Integer.toHexString(0xFF & b); // 将byte转换为无符号类型的int
																// 在十六进制中，一个字节完全可以由两位表示
				if (hx.length() == 1) {
					hx = '0' + hx; // length == 1 只有一位表示不够 补0
				}
				sb.append(hx.toUpperCase());
			}
			return sb.toString();
		}
		return "";
    }
    
    /****
	 * 判断16进制的字符串是否以9000结尾，然后把结尾的9000去掉
	 * @return 返回去掉结尾的9000的字符串
	 */
	public static String removeCheckDigit(String apdu) {
		if(TextUtils.isEmpty(apdu)){
			return apdu;
		}
		
		// Matches only uppercase "9000", which is the form bytesToHexString produces. For example,
		// "6F109000" becomes "6F10".
		if(apdu.endsWith("9000")){
			return apdu.substring(0, apdu.length()-4);
		}else{
			return apdu;
		}
		
	}
    
    public static String bytesToHexStringNoDigit(byte[] array) {
    	return removeCheckDigit(bytesToHexString(array));
    }
    
    /**
     * 将byte[] 前len个字节转成 16进制字符串
     */
    public static String bytesToHexString(byte[] array,int len){
    	StringBuilder sb = new StringBuilder();
    	for (int i = 0; i < len; i++) {
    		byte b = array[i];
    		String hx = Integer.toHexString(0xFF & b); //将byte转换为无符号类型的int 在十六进制中，一个字节完全可以由两位表示
    		if (hx.length() == 1) hx = '0' + hx; //length == 1 只有一位表示不够 补0
    		sb.append(hx.toUpperCase());
    	}
    	return sb.toString();
    }
	/**
	 * Copies b[from] to b[from+len-1]. Unlike Arrays.copyOfRange, it throws instead of padding
	 * when the range runs past b.
	 */
	public static byte[] GetByteFromSpecialPosition(byte[] b,int from,int len){
		byte[] resultvalue = new byte[len];
		int pos=0;
		for(int index = from;index<(from+len);index++){
			resultvalue[pos] = b [index];
			pos++;
		}
		return resultvalue;
	}
	
	/**
	 * Same copy as above but into boxed Byte values.
	 */
	public static Byte[] GetByteFromSpecialPosition1(byte[] b,int from,int len){
		Byte[] resultvalue = new Byte[len];
		int pos=0;
		for(int index = from;index<(from+len);index++){
			resultvalue[pos] = b [index];
			pos++;
		}
		return resultvalue;
	}
	public static byte[] toByteArray(String hexString) {
		int hexlen = hexString.length();
        int i;
        int j;
        j=0;
        // The first pass counts only hex digits, so spaces and other characters are skipped rather
        // than rejected.
        for(i=0; i< hexlen; i++){
        	char c = hexString.charAt(i);
        	if(c >= '0' && c <= '9'){
        		j++;
        	}else if(c >= 'A' && c <= 'F'){
        		j++;
        	}else if(c >= 'a' && c <= 'f'){
        		j++;
        	}
        }
        
        // Rounds up: an odd digit count leaves its last digit in the high nibble. For example, "1A
        // 2" gives 3 digits and the bytes {0x1A, 0x20}.
        byte[] bytearray = new byte[(j + 1) / 2];
        // true means the next digit is the high nibble of bytearray[j]. The index advances only
        // after the low nibble is written.
        boolean flag = true;
        j=0;
        for(i=0; i<hexlen; i++) {
            int value = -1;
            int c = hexString.charAt(i);
            if(c >= '0' && c <= '9'){
                value = c - '0';
            }else if(c>='A' && c<='F'){
                value = (c - 'A') + 10;
            }else if(c >= 'a' && c <= 'f'){
                value = (c - 'a') + 10;
            }
            if(value >= 0){
                if(flag) {
                    bytearray[j] = (byte)(value << 4);
                }else{
                    bytearray[j] = (byte)(value | bytearray[j]);
                    j++;
                }
                flag = !flag;
            }
        }
        return bytearray;
    }
   
}
