package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 消费订单详情查询
 */

public class SdkQryOrderDetails extends BaseModel<SdkQryOrderDetails.Request,SdkQryOrderDetails.Response> {
    public SdkQryOrderDetails(){
        request = new SdkQryOrderDetails.Request();
        response = new SdkQryOrderDetails.Response();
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
        public String orderNo;    //订单号
        public String orderAmt;    //订单金额
        public String orderDesc;    //订单描述
        public String orderDate;    //订单日期
        public String orderTime;    //订单时间
        public String orderStatus;    //订单状态 01 交易成功；02 交易失败；04交易中；06 交易关闭；07 部分退款；08 全部退款
        public String goodsDesc;      //商品描述
        public String isRefund;  //能否退款，01 可以退款；02不可退款
        /**
         * The refunded total is text, like orderAmt. Parse both before comparing them.
         */
        public String refundGrs;  //已退款总额

        /**
         * All values stay strings. Compare orderStatus and isRefund with two-digit codes such as
         * "01", because "1" would not match. orderDate and orderTime arrive separately and are not
         * combined here.
         */
        public void parseResponseParams(JSONObject jsonObject) {
            orderType = jsonObject.optString("orderType");   //订单类型，01 消费订单
            orderNo = jsonObject.optString("orderNo");     //订单号
            orderAmt = jsonObject.optString("orderAmt");     //订单金额
            orderDesc = jsonObject.optString("orderDesc");     //订单描述
            orderDate = jsonObject.optString("orderDate");     //订单日期
            orderTime = jsonObject.optString("orderTime");     //订单时间
            orderStatus = jsonObject.optString("orderStatus");     //订单状态 01 交易成功；02 交易失败；04交易中；06 交易关闭；07 部分退款；08 全部退款
            goodsDesc = jsonObject.optString("goodsDesc");       //商品描述
            isRefund = jsonObject.optString("isRefund");   //能否退款，01 可以退款；02不可退款
            refundGrs = jsonObject.optString("refundGrs");   //已退款总额
        }
    }
}
