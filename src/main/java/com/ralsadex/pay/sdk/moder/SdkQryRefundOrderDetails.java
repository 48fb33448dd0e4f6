/*
 * Fetches one refund order's details for a user: Request holds customId and orderNo, and
 * parseResponseParams copies seven reply fields, among them refundNo, refundAmt and orderStatus
 * (01 success, 02 failure, 04 in progress per the notes), all as strings.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 退款订单详情查询
 */

public class SdkQryRefundOrderDetails extends BaseModel<SdkQryRefundOrderDetails.Request,SdkQryRefundOrderDetails.Response> {
    public SdkQryRefundOrderDetails(){
        request = new SdkQryRefundOrderDetails.Request();
        response = new SdkQryRefundOrderDetails.Response();
    }

    /**
     * 请求参数
     */
    public class Request{
        public String customId;           //用户id
        public String orderNo;            //订单号

        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }

    /**
     * 返回结果参数
     */
    public class Response {
        public String orderType;    //订单类型，01 消费订单
        public String refundNo;    //退款序列号
        public String refundAmt;    //退款金额
        public String orderNo;    //订单号
        public String orderDate;    //订单日期
        public String orderTime;    //订单时间
        public String orderStatus;    //订单状态 01 退款成功；02 退款失败；04退款中；

        /**
         * Each field comes from optString, so a reply missing a key gives an empty string;
         * orderStatus is kept as the raw code, with no mapping to the meanings listed beside the
         * field.
         */
        public void parseResponseParams(JSONObject jsonObject) {
            orderType = jsonObject.optString("orderType");   //订单类型，01 消费订单
            refundNo = jsonObject.optString("refundNo");     //退款序列号
            refundAmt = jsonObject.optString("refundAmt");     //退款金额
            orderNo = jsonObject.optString("orderNo");     //订单号
            orderDate = jsonObject.optString("orderDate");     //订单日期
            orderTime = jsonObject.optString("orderTime");     //订单时间
            orderStatus = jsonObject.optString("orderStatus");     //订单状态 01 退款成功；02 退款失败；04退款中；
        }
    }
}
