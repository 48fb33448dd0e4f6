/*
 * Holds one bill or order record parsed from a JSON object string, with every value kept as text,
 * including amounts, dates and status codes.
 */
package com.ralsadex.pay.sdk.moder.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class EntityBillItem {
    // 订单号
    public String orderNo;
    // 订单金额
    public String orderAmt;
    // 订单描述
    public String orderDesc;
    // 订单日期
    public String orderDate;
    // 订单时间
    public String orderTime;
    // 订单状态，支付：1 办卡/年费：0  其中PAY_TYPE=51，61 时
    public String orderStatus;
    // 订单类型 1：  充值  2：消费（用于判断充值与消费）
    public String orderType;

    // 订单状态，0-未支付，1-支付成功，2-支付失败，3-退款成功，4-退款失败
    public String orderSts;

    public EntityBillItem (){}

    /**
     * Fills all eight fields from same-named keys, absent ones as empty strings; orderStatus and
     * orderSts are separate keys, so both are read and neither overrides the other.
     */
    public EntityBillItem (String json ) {
        try {
            JSONObject obj = new JSONObject(json);
            this.orderNo = obj.optString("orderNo");
            this.orderAmt = obj.optString("orderAmt");
            this.orderDesc = obj.optString("orderDesc");
            this.orderDate = obj.optString("orderDate");
            this.orderTime = obj.optString("orderTime");
            this.orderStatus = obj.optString("orderStatus");
            this.orderType = obj.optString("orderType");
            this.orderSts = obj.optString("orderSts");

        } catch (JSONException e) {
            // Invalid JSON is logged and swallowed, leaving every field null.
            e.printStackTrace();
        }

    }

}
