/*
 * Cancels a recharge order identified by userNo and orderNo; the reply's refundStatus is read as
 * the string "0" (failure) or "1" (success) per its note.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 撤销充值订单
 */

public class SdkRechargeOrderRefund extends BaseModel<SdkRechargeOrderRefund.Request,SdkRechargeOrderRefund.Response> {
    public SdkRechargeOrderRefund(){
        request = new SdkRechargeOrderRefund.Request();
        response = new SdkRechargeOrderRefund.Response();
    }

    /**
     * 请求参数
     */
    public class Request{
        public String userNo;          //用户编号
        public String orderNo;         //订单编号

        public Map<String, String> toMap(){
            return BeanUtils.Bean2Map(this);
        }
    }

    /**
     * 返回结果参数
     */
    public class Response {
        public String refundStatus;   //退款状态 0-失败 1-成功

        /**
         * A reply without refundStatus leaves an empty string, which is neither of the two
         * documented codes.
         */
        public void parseResponseParams(JSONObject jsonObject) {
            refundStatus = jsonObject.optString("refundStatus");  //退款状态 0-失败 1-成功
        }
    }
}
