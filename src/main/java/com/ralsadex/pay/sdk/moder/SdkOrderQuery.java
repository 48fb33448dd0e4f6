/*
 * Looks up an order by user and order number: toMap passes the two Request fields to
 * BeanUtils.Bean2Map, and parseResponseParams fills ordNo, ordAmt, goodsNm and merchantId from the
 * reply JSON.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 订单查询
 */

public class SdkOrderQuery extends BaseModel<SdkOrderQuery.Request,SdkOrderQuery.Response> {
    public SdkOrderQuery(){
        request = new SdkOrderQuery.Request();
        response = new SdkOrderQuery.Response();
    }

    /**
     * 请求参数
     */
    public class Request{
        public String customId;            //用户ID
        public String ordNo;               //订单号

        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }

    /**
     * 返回结果参数
     */
    public class Response {
        public String ordNo;         //订单号
        public String ordAmt;        //金额
        public String goodsNm;      //商品名称
        public String merchantId;  //商户号

        /**
         * Amounts stay strings as sent; any key missing from the reply becomes an empty string
         * because optString is used.
         */
        public void parseResponseParams(JSONObject jsonObject) {
            ordNo = jsonObject.optString("ordNo");  //订单号
            ordAmt = jsonObject.optString("ordAmt");        //金额
            goodsNm = jsonObject.optString("goodsNm");      //商品名称
            merchantId = jsonObject.optString("merchantId");  //商户号
        }
    }
}
