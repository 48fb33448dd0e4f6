/*
 * Builds a recharge order request and reads back the created order's merchant and order numbers.
 * The Request constructor presets charset, version, signType, service, channelType, txTyp,
 * busType, ccy, both descriptions and both merchant ids, leaving userNo, orderNo, orderAmt and
 * requestTime null for the caller to set before toMap.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 创建充值订单
 */

public class SdkRechargeOrder extends BaseModel<SdkRechargeOrder.Request,SdkRechargeOrder.Response> {
    public SdkRechargeOrder(){
        request = new SdkRechargeOrder.Request();
        response = new SdkRechargeOrder.Response();
    }

    /**
     * 请求参数
     */
    public class Request{
        public String charset;          //字符编码
        public String service;          //接口服务
        public String signType;         //签名方式
        public String userNo;           //用户编号
        public String orderNo;          //订单号
        public String channelType;      //渠道类型 07-互联网 08-移动端 02-其他渠道
        public String orderAmt;         //订单总金额
        public String goodsDesc;        //商品描述
        public String rmk;              //订单描述
        public String txTyp;            //交易类型
        public String busType;          //业务类型
        public String version;          //版本号
        public String merchantId;       //商户号
        public String bussInitiator;    //业务发起方
        public String requestTime;      //请求时间
        public String ccy;              //币种

        public Map<String, String> toMap(){
            return BeanUtils.Bean2Map(this);
        }

        /**
         * 构造器
         */
        public Request(){
            charset = "00";
            version = "1.0";
            signType = "RSA";
            service = "SdkRechargeOrder";
            // "02" is the other-channel code from the field note, not internet (07) or mobile
            // (08).
            channelType = "02";
            txTyp = "01";
            busType = "0004";
            // merchantId and bussInitiator get the same constant, so changing only one makes them
            // differ.
            merchantId = "YOUR_MERCHANT_ID";
            bussInitiator = "YOUR_MERCHANT_ID";
            ccy = "CNY";
            // goodsDesc and rmk both default to "账户充值" (account recharge).
            goodsDesc = "账户充值";
            rmk = "账户充值";
        }
    }

    /**
     * 返回结果参数
     */
    public class Response {
        public String merchantId;  //商户号
        public String orderNo;     //订单号

        public void parseResponseParams(JSONObject jsonObject) {
            merchantId = jsonObject.optString("merchantId");  //商户号
            orderNo = jsonObject.optString("orderNo");        //订单号
        }
    }
}
