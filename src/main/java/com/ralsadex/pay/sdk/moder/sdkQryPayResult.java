/*
 * Models the payment result query: the constructor creates the Request and Response for BaseModel,
 * Request carries only customId and becomes a map through BeanUtils.Bean2Map, and Response copies
 * the result fields from the returned JSON.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 查询支付结果
 *
 */
public class sdkQryPayResult extends BaseModel<sdkQryPayResult.Request, sdkQryPayResult.Response> {
    public sdkQryPayResult() {
        request = new Request();
        response = new Response();
    }

    public class Response {
        public String goodsName;
        public String merchantId;
        public String ordSts;
        public String payTyp;
        public String authTyp;
        public String mercOrdNo;//	商户订单号
        public String totAmt;//	交易金额
        public String scanTyp;//扫码类型
        public String payTm;//支付时间
        public String token;
        /**
         * Every field is a plain string copy, so a missing key yields an empty string rather than
         * null, and ordSts must be checked by its text value.
         */
        public void parseResponseParams(JSONObject json) {
            this.ordSts = json.optString("ordSts");//	订单状态（应答码）
            this.token = json.optString("token");
            this.payTyp = json.optString("payTyp");//支付方式（网银等）
            this.mercOrdNo = json.optString("mercOrdNo");//	商户订单号
            this.totAmt = json.optString("totAmt");//	交易金额
            this.goodsName = json.optString("goodsName");//商品名称
            this.payTm = json.optString("payTm");//	支付时间
            this.authTyp = json.optString("authTyp");//授权类型
            this.scanTyp = json.optString("scanTyp");//扫码类型
            this.merchantId = json.optString("merchantId");//	商户
        }
    }

    /**
     * A non-static inner class, so each instance is tied to its enclosing model, which is why the
     * model's constructor creates it.
     */
    public class Request {
        public String customId;

        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }
}
