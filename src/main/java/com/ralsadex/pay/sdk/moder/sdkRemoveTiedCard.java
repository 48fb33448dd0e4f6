/*
 * Models the card unbinding call: the constructor creates both halves, the Request fields are
 * turned into a map by BeanUtils.Bean2Map, and the Response reads nothing.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 解绑卡
 *
 */
public class sdkRemoveTiedCard extends BaseModel<sdkRemoveTiedCard.Request, sdkRemoveTiedCard.Response> {
    public sdkRemoveTiedCard() {
        request = new Request();
        response = new Response();
    }

    public class Response {

        /**
         * The reply carries no data fields here, so nothing is stored from the JSON.
         */
        public void parseResponseParams(JSONObject json) {

        }
    }

    public class Request {
        public String cardNo;
        public String cardType;
        public String mobileNo;
        public String verificationCode;
        public String customId;


        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }
}
