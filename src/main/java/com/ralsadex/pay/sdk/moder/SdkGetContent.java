/*
 * Request model for fetching agreement or registration text by contentId (01 or 02 per the field
 * note); the reply's text field is copied into Response.text.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 获取签约或者用户协议内容
 *  请求实体
 */

public class SdkGetContent extends BaseModel<SdkGetContent.Request,SdkGetContent.Response>{
    public SdkGetContent(){
        request = new SdkGetContent.Request();
        response = new SdkGetContent.Response();
    }
    public class Request{
        public String contentId;    //01免密设置协议 02用户注册协议

        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }

    /**
     * 返回实体
     */
    public class Response {
        public String  text;

        public void parseResponseParams(JSONObject jsonObject) {
            // optString yields an empty string, not null, when "text" is missing from the reply.
            text = jsonObject.optString("text");
        }
    }
}
