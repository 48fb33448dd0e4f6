/*
 * Requests an SMS code for a user: Request carries customId, codeType, regTyp and mobilelNo, and
 * Response has no fields, so parseResponseParams ignores the reply body.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 发送短信
 */

public class SdkSendSmsCode extends BaseModel<SdkSendSmsCode.Request,SdkSendSmsCode.Response>{
    public SdkSendSmsCode(){
        request = new SdkSendSmsCode.Request();
        response = new SdkSendSmsCode.Response();
    }

    /**
     * 请求参数
     */
    public class Request{
        public String customId;         //用户id
        public String codeType;         //短信模板
        public String regTyp;           //设备类型
        public String mobilelNo;        //手机号


        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }

    /**
     * 返回结果参数
     */
    public class Response {


        /**
         * Reads nothing, so the reply content is discarded here.
         */
        public void parseResponseParams(JSONObject jsonObject) {
        }
    }
}
