/*
 * Queries the reserved mobile number through the user system: Request holds customId and regTyp
 * and is passed to BeanUtils.Bean2Map by toMap; Response.parseResponseParams reads mblNo and
 * isEntry from the reply.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 通过用户系统,获取用户绑定预留手机号
 */

public class SdkGetMblFromUserSystem extends BaseModel<SdkGetMblFromUserSystem.Request,SdkGetMblFromUserSystem.Response>{
    public SdkGetMblFromUserSystem(){
        request = new SdkGetMblFromUserSystem.Request();
        response = new SdkGetMblFromUserSystem.Response();
    }

    /**
     * 请求参数
     */
    public class Request{
        public String customId;  //用户ID
        public String regTyp;    //注册类型

        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }

    /**
     * 返回结果参数
     */
    public class Response {
        public String mblNo;   //预留手机号码
        public String isEntry; //是否收费员 0不是收费员 1是收费员

        /**
         * Both values stay strings; isEntry is "0" or "1" per the field note, and a missing key
         * gives an empty string rather than null.
         */
        public void parseResponseParams(JSONObject jsonObject) {
            mblNo = jsonObject.optString("mblNo");    //预留手机号码
            isEntry = jsonObject.optString("isEntry");//是否收费员
        }

    }
}
