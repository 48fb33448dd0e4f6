/*
 * Looks up a user's reserved mobile number: the constructor builds one Request and one Response,
 * the caller fills customId, regTyp and requestTyp, toMap hands them to BeanUtils.Bean2Map, and
 * parseResponseParams copies mblNo, userNo, step and flag from the reply JSON.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 获取用户绑定预留手机号
 */

public class SdkGetCustomMbl extends BaseModel<SdkGetCustomMbl.Request,SdkGetCustomMbl.Response> {
    public SdkGetCustomMbl(){
        request = new SdkGetCustomMbl.Request();
        response = new SdkGetCustomMbl.Response();
    }

    /**
     * 请求参数
     */
    public class Request{
        public String customId;      //用户ID
        public String regTyp;        //注册类型，01为租车通账号    请求报文必输参数
        public String requestTyp;    //请求类型，下单类使用填写为02，查询类使用填写为01，

        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }

    /**
     * 返回结果参数
     */
    public class Response {
        public String mblNo;   //预留手机号码
        public String userNo;  //注册系统用户编号
        public String step;    //要输入第几位数字，0代表不需要输入，
        public String flag;    //成功标志，1成功，2手机号不超过4位   步骤写0或者标志写2会下单失败

        /**
         * Every field is read with optString, so an absent key leaves an empty string; step "0" or
         * flag "2" are the values the notes say make ordering fail.
         */
        public void parseResponseParams(JSONObject jsonObject) {
            mblNo = jsonObject.optString("mblNo");   //预留手机号码
            userNo = jsonObject.optString("userNo"); //注册系统用户编号
            step = jsonObject.optString("step");       //要输入第几位数字，0代表不需要输入，正常为4
            flag = jsonObject.optString("flag");        //成功标志，1成功，2手机号不超过4位   步骤写0或者标志写2会下单失败
        }

    }
}
