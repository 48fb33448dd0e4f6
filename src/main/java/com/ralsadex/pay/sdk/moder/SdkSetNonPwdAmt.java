/*
 * Sets the small password-free limit for a user's plate: Request sends customId, limit and the
 * plate colour code and number, and Response reads nothing from the reply.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 设置小额免密阈值
 */

public class SdkSetNonPwdAmt extends BaseModel<SdkSetNonPwdAmt.Request,SdkSetNonPwdAmt.Response>{
    public SdkSetNonPwdAmt(){
        request = new SdkSetNonPwdAmt.Request();
        response = new SdkSetNonPwdAmt.Response();
    }

    /**
     * 请求参数
     */
    public class Request{
        public String customId;         //用户ID
        public String limit;            //总限额
        /**
         * Same colour codes as in SdkOpenPlatePay: 01 blue through 04 black.
         */
        public String vehplateColorCode;// 车牌颜色:01.蓝色,02.黄色,03.白色,04.黑色
        public String vehplateNo;       //车牌号

        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }

    /**
     * 返回结果参数
     */
    public class Response {

        public void parseResponseParams(JSONObject jsonObject) {

        }
    }
}
