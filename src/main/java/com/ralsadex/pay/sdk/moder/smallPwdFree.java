/*
 * Models the small-amount password-free switch: the constructor creates the Request and Response,
 * Request fields become a map through BeanUtils.Bean2Map, and the reply is not read.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 小额免密开关
 *
 */
public class smallPwdFree extends BaseModel<smallPwdFree.Request, smallPwdFree.Response> {
    public smallPwdFree() {
        request = new Request();
        response = new Response();
    }

    public class Response {

        /**
         * No reply fields are kept, so the Response stays empty.
         */
        public void parseResponseParams(JSONObject json) {

        }
    }

    public class Request {
        public String payMethod;
        public String freeAmt;//免密额度，单位为元
        public String freeFlg;//0-关闭，1-开启
        public String customId;


        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }
}
