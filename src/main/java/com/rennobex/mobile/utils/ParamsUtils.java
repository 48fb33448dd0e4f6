/*
 * Builds signed request parameters: appId, a millisecond timestamp and the payload go into a map
 * in that order. Gson serializes the map to JSON, and HMacMD5 signs it with a secret key.
 * initParams wraps the values in SvipParams, and the one-argument overloads fix the appId and key.
 * initMemberParams flattens a JSONObject's fields after appId and timestamp and returns only the
 * signature.
 */
package com.rennobex.mobile.utils;

import com.rennobex.httplibrary.dataclass.SvipParams;
import com.rennobex.httplibrary.utils.GsonUtils;
import com.rennobex.mobile.utils.encry.HMacMD5;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class ParamsUtils {
    public static <T>SvipParams<T> initParams(T data) {
        return initParams("YOUR_APP_ID",data,"YOUR_APP_SECRET");
    }

    public static <T>SvipParams<T> initPlatformParams(T data){
        return initParams("YOUR_PLATFORM_APP_ID",data,"YOUR_PLATFORM_SECRET");
    }

    public static <T>SvipParams<T> initParams(String appId,T data,String key){
        String signature = null;
        long timestamp = DateUtils.getTimeMillis();
        // LinkedHashMap keeps insertion order, so the same inputs always serialize to the same
        // JSON and give the same signature.
        Map<String,Object> signatureMap = new LinkedHashMap<>();
        signatureMap.put("appId",appId);
        signatureMap.put("timestamp",timestamp);
        signatureMap.put("data",data);
        try {
            signature = HMacMD5.encodeMac(GsonUtils.INSTANCE.toJson(signatureMap), key);
            signatureMap.put("signature", signature);
        } catch (Exception e) {
            // 签名失败时 signature 为 null
        }
        return new SvipParams<>(appId,timestamp,data,signature);
    }

    public static String initMemberParams(String appID, long timestamp,JSONObject jsonObject){
        String signature = "";
        Map<String,Object> signatureMap = new LinkedHashMap<>();
        signatureMap.put("appId",appID);
        // The timestamp is stored as a string here, unlike initParams, so it serializes quoted.
        signatureMap.put("timestamp",String.valueOf(timestamp));
        try {
            // Keys follow appId and timestamp in iteration order; a key named appId or timestamp
            // overwrites that entry in place.
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String augName = it.next();
                Object augValue = jsonObject.get(augName);
                signatureMap.put(augName,augValue);
            }

            signature = HMacMD5.encodeMac(GsonUtils.INSTANCE.toJson(signatureMap), "YOUR_APP_SECRET");
            signatureMap.put("signature", signature);
        } catch (Exception e) {
            LogUtils.eTag("shine_fire",e.getMessage());
        }

        // Returns an empty string if any step throws.
        return signature;
    }
}
