package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 创建ETC通道支付订单
 */

public class SdkETCChannelPayOrder extends BaseModel<SdkETCChannelPayOrder.Request,SdkETCChannelPayOrder.Response>{
    /**
     * Both halves are built here, so callers can fill request and read response without null
     * checks.
     */
    public SdkETCChannelPayOrder(){
        request = new SdkETCChannelPayOrder.Request();
        response = new SdkETCChannelPayOrder.Response();
    }

    /**
     * 请求参数
     */
    public static class Request{
        public String orderNo;          //订单号
        public String orderAmt;         //订单金额
        public String merchantId;       //商户号
        public String payType;          //支付方式       01-快捷卡  02-减免 03-超速 04-优惠券  05-银联支付 06-货到付款   ETC支付01快捷      潮易行支付05
        public String customId;         //用户ID
        public String cardNo;           //银行卡号
        public String mobileNo;         //预留手机号
        public String smsCode;          //动态验证码
        public String logPswd;          //登录密码
        public String couponId;         //优惠券ID
        public String authTyp;          //认证方式:  :01-登录密码 :02-支付密码 :03-动态码
        public String srandNum;         //加密随机数

        public Map<String, String> toMap(){
            return BeanUtils.Bean2Map(this);
        }
    }

    /**
     * 返回结果参数
     */
    public static class Response {
        public String merchantId;   //商户号
        public String payInfo;      //外部支付URL

        /**
         * optString turns a missing key into an empty string, so payInfo is never null after
         * parsing.
         */
        public void parseResponseParams(JSONObject jsonObject) {
            merchantId = jsonObject.optString("merchantId");  //商户号
            payInfo = jsonObject.optString("payInfo");        //外部支付URL
        }
    }
}
