/*
 * Builds HMAC request signatures. The parameters are sorted by key, joined as percent-encoded
 * key=value pairs, and the whole string is encoded again. It is then keyed with the secret under
 * the algorithm named in the map, and the MAC bytes are returned in Base64.
 */
package com.ralnetec.mobile.utils;

import com.rennobex.mobile.utils.Base64;
import com.rennobex.mobile.utils.LogUtils;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
* @Description: HMAC加密工具类
*/
public class HmacUtils {

    private static final String ISO8601_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    private static final String SEPARATOR = "&";

    private static final String ENCODING = "UTF-8";


    /**
     * @Description: 按照Rfc3986规范进行百分号编码
     */
    public static String percentEncode(String value) {
        // Returns null when value is null or when encoding fails.
        String percentEncodeStr = null;
        try {
            if (value != null) {
                // URLEncoder turns a space into "+", leaves "*" as it is and encodes "~". The
                // replaces undo those differences: "a b*~" becomes "a+b*%7E" and then "a%20b%2A~".
                percentEncodeStr = URLEncoder.encode(value, ENCODING)
                        .replace("+", "%20")
                        .replace("*", "%2A")
                        .replace("%7E", "~");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return percentEncodeStr;
    }

    /**
     * @Description: 按ISO8601格式返回当前时间
     */
    public static String getIso8601Timestamp() {
        // Formats the current time with the pattern through TimeUtils.getFormatTime.
        return TimeUtils.getFormatTime(System.currentTimeMillis(), ISO8601_DATE_FORMAT);
    }


    /**
     * @Description: 账户卡补款业务特殊的加密方式
     * @Param 仅针对账户卡补款业务
     */
    public static String cardAccountSignature(String secret, Map<String, Object> signatureParameters) {
        try {
            // The algorithm name is taken from the map itself, so "signatureMethod" is also one of
            // the signed pairs. If it is missing, the name becomes "null" and Mac.getInstance
            // throws, so the method returns null.
            String transactionMode=String.valueOf(signatureParameters.get("signatureMethod")); //签名算法

            Object[] canonicalizedKeys = signatureParameters.keySet().toArray();
            // Keys are sorted by natural order, so they must be mutually comparable, such as all
            // Strings. A ClassCastException ends in the catch block and returns null.
            Arrays.sort(canonicalizedKeys);

            //按键排序拼接全部参数
            StringBuilder signatureStr = new StringBuilder();
            StringBuilder requestParams = new StringBuilder();
            for (Object key : canonicalizedKeys) {
                // A null value is written as the text "null" by String.valueOf.
                requestParams.append(SEPARATOR).append(percentEncode(String.valueOf(key))).append("=").append(percentEncode(String.valueOf(signatureParameters.get(key))));
            }
            // substring(1) drops the leading "&". The joined string is then encoded again: {a:"1",
            // b:"x y"} gives "a=1&b=x%20y" and then "a%3D1%26b%3Dx%2520y". An empty map makes
            // substring throw, which returns null.
            signatureStr.append(percentEncode(requestParams.substring(1)));

            LogUtils.e("HMAC加密串为：" + signatureStr);

            //加密参数
            Mac mac = Mac.getInstance(transactionMode);  //按签名算法初始化密钥
            // The secret's UTF-8 bytes form the key. A null secret throws and returns null.
            mac.init(new SecretKeySpec(secret.getBytes(ENCODING), transactionMode));
            byte[] hex = mac.doFinal(signatureStr.toString().getBytes(ENCODING));
            return Base64.encode(hex);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
