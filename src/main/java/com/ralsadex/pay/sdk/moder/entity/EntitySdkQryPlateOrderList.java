/*
 * Holds a single plate order entry parsed from a JSON object string, despite the List in its name,
 * with amount, date and time kept as text.
 */
package com.ralsadex.pay.sdk.moder.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class EntitySdkQryPlateOrderList {
    // 订单日期
    public String orderDate;
    // 订单时间
    public String orderTime;
    // 订单号
    public String orderNo;
    // 订单金额
    public String orderAmt;
    // 车牌
    public String plateNo;
    // 支付方式
    public String payMethod;

    public EntitySdkQryPlateOrderList (){}

    /**
     * Reads six same-named keys; missing keys become empty strings, and malformed JSON leaves all
     * fields null after logging.
     */
    public EntitySdkQryPlateOrderList (String json ) {
        try {
            JSONObject obj = new JSONObject(json);
            this.orderDate = obj.optString("orderDate");
            this.orderTime = obj.optString("orderTime");
            this.orderNo = obj.optString("orderNo");
            this.orderAmt = obj.optString("orderAmt");
            this.plateNo = obj.optString("plateNo");
            this.payMethod = obj.optString("payMethod");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
