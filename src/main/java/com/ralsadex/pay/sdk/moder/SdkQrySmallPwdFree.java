/*
 * Checks whether a payment of tranAmt for customId may skip the password: parseResponseParams
 * reads freeFlg (0 no, 1 yes), freeAmt and payMethod (01 or 02 per the notes) from the reply.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 查询小额免密同步接口服务
 */

public class SdkQrySmallPwdFree extends BaseModel<SdkQrySmallPwdFree.Request,SdkQrySmallPwdFree.Response>{
    public SdkQrySmallPwdFree(){
        request = new SdkQrySmallPwdFree.Request();
        response = new SdkQrySmallPwdFree.Response();
    }

    /**
     * 请求参数
     */
    public class Request{
        public String customId;         //用户ID
        public String tranAmt;          //交易金额

        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }

    /**
     * 返回结果参数
     */
    public class Response {
        public String freeFlg;  //是否免密0  否 ，1  是
        public String freeAmt;  //如果是本卡支付，此处为指定金额
        public String payMethod;//支付方式：01  快捷卡支付,02  SDK数据交易

        /**
         * Values are neither checked nor converted, so an absent key leaves an empty string that
         * equals neither "0" nor "1".
         */
        public void parseResponseParams(JSONObject jsonObject) {
            freeFlg = jsonObject.optString("freeFlg");    //是否免密
            freeAmt = jsonObject.optString("freeAmt");    //如果是本卡支付，此处为指定金额
            payMethod = jsonObject.optString("payMethod");    //支付方式
        }
    }
}
