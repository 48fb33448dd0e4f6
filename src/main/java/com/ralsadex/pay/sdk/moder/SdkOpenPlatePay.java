/*
 * Turns plate-based password-free payment on or off for one vehicle: Request names the user, plate
 * colour code and number, SMS code and flag (0 open, 1 close), and the reply's vehPayFlag reports
 * the plate's resulting state.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 车牌自由免密功能
 */

public class SdkOpenPlatePay extends BaseModel<SdkOpenPlatePay.Request,SdkOpenPlatePay.Response>{
    public SdkOpenPlatePay(){
        request = new SdkOpenPlatePay.Request();
        response = new SdkOpenPlatePay.Response();
    }

    /**
     * 请求参数
     */
    public class Request{
        public String customId;             //用户ID
        public String vehplateColorCode;    //车牌颜色:01.蓝色,02.黄色,03.白色,04.黑色
        public String vehplateNo;           //车牌号
        public String smsCode;              //验证码
        public String flag;                 //标志位：0 开通，1 关闭

        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }

    /**
     * 返回结果参数
     */
    public class Response {
        public String vehPayFlag;  //当前车牌开通状态

        /**
         * vehPayFlag is an empty string, not null, when the reply omits it.
         */
        public void parseResponseParams(JSONObject jsonObject) {
            vehPayFlag = jsonObject.optString("vehPayFlag");    //当前车牌开通状态
        }
    }
}
