/*
 * Looks up a card's BIN details from bankCardNo: toMap hands the single Request field to
 * BeanUtils.Bean2Map, and parseResponseParams reads capCorg, cardType and bankType from the reply.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 根据卡号查询卡BIN信息
 */

public class SdkQueryBankBin extends BaseModel<SdkQueryBankBin.Request,SdkQueryBankBin.Response> {
    public SdkQueryBankBin(){
        request = new SdkQueryBankBin.Request();
        response = new SdkQueryBankBin.Response();
    }

    /**
     * 请求参数
     */
    public class Request{
        public String bankCardNo;     //绑定的银行卡号

        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }

    /**
     * 返回结果参数
     */
    public class Response {
        public String bankType; //银行类型
        public String cardType; //卡种类
        public String capCorg;  //发卡机构

        /**
         * Reading in a different order from the declarations has no effect, since each field is
         * set on its own; missing keys become empty strings.
         */
        public void parseResponseParams(JSONObject jsonObject) {
            capCorg = jsonObject.optString("capCorg");    //发卡机构
            cardType = jsonObject.optString("cardType");  //卡种类
            bankType = jsonObject.optString("bankType");  //银行类型
        }
    }
}
