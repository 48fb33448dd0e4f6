/*
 * Asks whether the user is a toll collector: Request carries one user id and Response reads
 * isEntry, which is an empty string when the reply lacks it.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 查询登录卡类型
 */

public class SdkQryCardType extends BaseModel<SdkQryCardType.Request,SdkQryCardType.Response>{
    public SdkQryCardType(){
        request = new SdkQryCardType.Request();
        response = new SdkQryCardType.Response();
    }

    /**
     * 请求参数
     */
    public class Request{
        /**
         * Named customerId, whereas the other requests in this package use customId.
         */
        public String customerId;         //用户ID

        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }

    /**
     * 返回结果参数
     */
    public class Response {
        public String isEntry;   //是否收费员

        public void parseResponseParams(JSONObject jsonObject) {
            isEntry = jsonObject.optString("isEntry");    //是否收费员
        }
    }
}
