/*
 * Updates an invoice title record: Request gathers mobile number, operation type, title text and
 * type, tax code, title id, default flag, plate and email, and its constructor presets charset,
 * version, service and isDefault. Response is empty and, unlike the other models here, has no
 * parseResponseParams.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

/**
 * 更新发票抬头信息
 */

public class UpdInvoiceTitleInf extends BaseModel<UpdInvoiceTitleInf.Request,UpdInvoiceTitleInf.Response>{
    public UpdInvoiceTitleInf(){
        request = new UpdInvoiceTitleInf.Request();
        response = new UpdInvoiceTitleInf.Response();
    }

    /**
     * 请求参数
     */
    public class Request{
        public String charset;          //字符编码
        public String requestTime;      //请求时间
        public String service;          //接口服务
        public String mblNo;            //手机号
        public String operateType;      //操作类型
        public String title;            //抬头
        public String payerType;        //抬头类型
        public String userTaxCode;      //纳税人识别号
        public String titleId;          //抬头Id
        public String isDefault;        //是否默认抬头
        public String vehplateColor;    //车牌颜色
        public String vehplateNo;       //车牌号
        public String sendToEmail;      //接收邮箱
        public String version;          //版本号
        /**
         * isDefault starts as the string "true", not a boolean, so a new title is marked default
         * unless the caller overwrites it; requestTime, operateType and the title fields stay null
         * until set.
         */
        public Request(){
            charset = "00";
            version = "1.0";
            service = "UpdInvoiceTitleInf";
            isDefault = "true";
        }

        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }

    /**
     * 返回结果参数
     */
    public class Response {
    }
}
