// Small working replacement for the "mr" HTTP layer (com.mr.http), which no registry serves: it hands
// requests to Volley (com.android.volley). Only the members the pay SDK calls.
package com.mr.http.error;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;

/** Turns a failed request into the text shown to the user. */
public class MR_VolleyErrorHelper {

    public static String getMessage(MR_VolleyError error) {
        Throwable cause = error.getCause();
        if (cause instanceof TimeoutError) {
            return "网络请求超时，请稍后重试";
        } else if (cause instanceof NetworkError) {
            return "网络连接失败，请检查网络";
        } else if (cause instanceof ServerError) {
            NetworkResponse response = ((ServerError) cause).networkResponse;
            return "服务器繁忙" + (response == null ? "" : "(" + response.statusCode + ")") + "，请稍后重试";
        } else if (cause instanceof ParseError) {
            return "数据解析失败";
        }
        return "网络请求失败";
    }
}
