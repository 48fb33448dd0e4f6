/*
 * Registers a user and sets password-free options: Request holds identity data, login and payment
 * passwords each paired with its own encryption random number, an SMS code, controlTyp (0 normal,
 * 1 back) and regTyp, and the reply's mblNo and userNo are read into Response.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 注册，免密设置
 */

public class SdkRegister extends BaseModel<SdkRegister.Request,SdkRegister.Response>{
    public SdkRegister(){
        request = new SdkRegister.Request();
        response = new SdkRegister.Response();
    }

    /**
     * 请求参数
     */
    public class Request{
        public String customId;         //用户ID
        public String idTyp;            //证件类型  00 身份证，02 护照
        public String idNo;             //证件号码
        public String userId;           //用户登录账号
        public String logPwd;           //登录密码
        /**
         * The random value paired with logPwd, separate from payRdm, which goes with payPwd.
         */
        public String logRdm;           //登录密码加密随机数
        public String payPwd;           //支付密码
        public String payRdm;           //支付密码加密随机数
        public String smsCode;          //短信验证码
        public String controlTyp;       //回退标识 0-正常，1-回退
        public String regTyp;        //设备类型

        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }

    /**
     * 返回结果参数
     */
    public class Response {
        public String mblNo;   //预留手机号码
        public String userNo;  //用户编号

        /**
         * Keys absent from the reply yield empty strings.
         */
        public void parseResponseParams(JSONObject jsonObject) {
            mblNo = jsonObject.optString("mblNo");    //预留手机号码
            userNo = jsonObject.optString("userNo");    //用户编号
        }
    }
}
