package com.rennobex.mobile.utils.encry;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-MD5 signatures (RFC 2104) as 32 lowercase hex digits.
 */
public class HMacMD5 {

    public static String encodeMac(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacMD5");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
        return MD5Util.toHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }
}
