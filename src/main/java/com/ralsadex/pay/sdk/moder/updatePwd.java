/*
 * Models the password change call: the constructor creates the Request and Response, Request
 * fields are passed to BeanUtils.Bean2Map to build a map, and the Response ignores the reply.
 */
package com.ralsadex.pay.sdk.moder;

import com.ralsadex.pay.sdk.util.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 修改派的密码
 *
 */
public class updatePwd extends BaseModel<updatePwd.Request, updatePwd.Response> {
    public updatePwd() {
        request = new Request();
        response = new Response();
    }

    public class Response {

        /**
         * Nothing is read from the reply JSON, so success or failure must be judged outside this
         * class.
         */
        public void parseResponseParams(JSONObject json) {

        }
    }

    public class Request {
        public String oldPwd;//旧密码
        public String newPwd1;//新密码1
        public String newPwd2;//新密码2
        public String srandNum;//随机数
        public String customId;


        public Map<String, String> toMap() {
            return BeanUtils.Bean2Map(this);
        }
    }
}
