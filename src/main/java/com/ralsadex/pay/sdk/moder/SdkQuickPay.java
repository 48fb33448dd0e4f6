/*
 * Carries a quick card payment: Request gathers card, holder, identity, amount and binding data,
 * and Response picks up the agreement number and token from the reply. The notes say codTyp
 * chooses between setting up a binding (00) and direct trade (01); the returned agrNo and token
 * match Request fields of the same names.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 快捷支付
 */

public class SdkQuickPay extends BaseModel<SdkQuickPay.Request,SdkQuickPay.Response>{
    public SdkQuickPay(){
        request = new SdkQuickPay.Request();
        response = new SdkQuickPay.Response();
    }

    /**
     * 请求参数
     */
    public class Request{
        public String customId;             //用户ID
        public String mercId;               //商户号
        public String mercOrdNo;            //商户订单号
        public String crdNo;                //卡号
        public String crdTyp;               //卡类型:00-信用卡/01-借记卡
        public String crdExpDate;           //卡有效期
        public String cvn2;                 //cvn2
        public String capCrdName;           //持卡人姓名
        public String idTyp;                //证件类型
        public String idNo;                 //证件号码
        public String bnkPhone;             //银行预留手机号
        public String bnkNo;                //银行号
        /**
         * Amount in fen as a string, so 12.50 yuan is sent as "1250".
         */
        public String payAmt;               //交易金额 （单位 分）
        public String codTyp;               //支付方式 00-建立绑卡关系/01-直接交易 码
        public String chkBeforeBindCrd;     //是否先执行四要素验证启标志:0-false/1-true
        public String token;                //绑卡成功后返回的token
        public String smsCode;              //chkBefore 绑卡操作时输入的验证码
        public String agrNo;                //协议号

        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }

    /**
     * 返回结果参数
     */
    public class Response {
        public String agrNo;  //协议号
        public String token;  //绑卡成功后返回的token

        /**
         * Both values are read with optString, so a reply lacking them leaves empty strings in
         * agrNo and token.
         */
        public void parseResponseParams(JSONObject jsonObject) {
            agrNo = jsonObject.optString("agrNo");  //协议号
            token = jsonObject.optString("token");    //绑卡成功后返回的token
        }
    }
}
