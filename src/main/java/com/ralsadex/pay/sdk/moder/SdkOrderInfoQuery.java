/*
 * Queries a payment order by merchant, order number and amount, and unpacks the reply together
 * with the payment ways the order accepts. Request fields go out through toMap;
 * parseResponseParams copies the scalar fields with optString and turns each payList element into
 * an EntityPayWayItem by passing that element's JSON text to its constructor.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.moder.entity.EntityPayWayItem;
import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付订单查询
 */

public class SdkOrderInfoQuery extends BaseModel<SdkOrderInfoQuery.Request,SdkOrderInfoQuery.Response> {
    public SdkOrderInfoQuery(){
        request = new SdkOrderInfoQuery.Request();
        response = new SdkOrderInfoQuery.Response();
    }

    /**
     * 请求参数
     */
    public class Request{
        public String ordAmt;              //订单金额
        public String merchantId;          //商户号
        public String mercOrdNo;           //订单号

        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }

    /**
     * 返回结果参数
     */
    public class Response {
        public String mercOrdNo;   //订单号
        public String ordAmt;      //订单金额
        public String discountAmt; //优 惠 金 额
        public String totalAmt;    //应 付 金 额
        public String goodsNm;     //商品名称
        public String merchantId;  //商户号
        public String merchantName;//商 户 名 称
        public ArrayList<EntityPayWayItem> payList;  //可支持的支付方式列表

        public void parseResponseParams(JSONObject jsonObject) {
            // Recreated on every parse, so payList is an empty list, not null, after a reply
            // without a payList array, and repeated parses do not pile up items.
            payList = new ArrayList<>();
            mercOrdNo = jsonObject.optString("mercOrdNo");     //订单号
            ordAmt = jsonObject.optString("ordAmt");           //订单金额
            discountAmt = jsonObject.optString("discountAmt");//优 惠 金 额
            totalAmt = jsonObject.optString("totalAmt");      //应 付 金 额
            goodsNm = jsonObject.optString("goodsNm");       //商品名称
            merchantId = jsonObject.optString("merchantId");  //商户号
            merchantName = jsonObject.optString("merchantName");//商 户 名 称
            // optJSONArray returns null when the key is absent or holds no array, and the check
            // below then skips the loop.
            JSONArray payListJson = jsonObject.optJSONArray("payList");  //可支持的支付方式列表
            if(payListJson!=null){
                for(int i = 0;i<payListJson.length();i++){
                    // A JSONException from one element is printed and that element dropped while
                    // the loop continues, so three elements with one bad entry yield two items.
                    try {
                        EntityPayWayItem item = new EntityPayWayItem(payListJson.get(i).toString());
                        payList.add(item);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }
        }

    }
}
