// Small working replacement for the "mr" HTTP layer (com.mr.http), which no registry serves: it hands
// requests to Volley (com.android.volley). Only the members the pay SDK calls.
package com.mr.http.init;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The one request queue of the app and the headers every request carries. Each reply is a JSON
 * object whose "returnCode" and "message" tell how the service went; the rest of the object is the
 * service's own fields. responseCommon holds the code and message of the latest reply, filled just
 * before that reply's listener runs.
 */
public class MR_ApplicationController {

    public static final ResponseCommon responseCommon = new ResponseCommon();

    private static RequestQueue requestQueue;
    /** Kept as given (not copied): the caller may add to the map later, e.g. a location fix. */
    private static Map<String, String> headers = new HashMap<>();

    public static void initData(Context context, Map<String, String> header) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        headers = header;
    }

    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            throw new IllegalStateException("MR_ApplicationController.initData has not run");
        }
        return requestQueue;
    }

    /** The headers, each value URL-encoded as UTF-8: header values may only hold ASCII. */
    public static Map<String, String> getHeaders() {
        Map<String, String> encoded = new HashMap<>();
        try {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                encoded.put(header.getKey(), header.getValue() == null ? "" : URLEncoder.encode(header.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return encoded;
    }

    public static <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    public static void cancelPendingRequests(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    /** Return code and message of the latest reply. */
    public static class ResponseCommon {
        private String returnCode;
        private String message;

        public void parse(JSONObject reply) {
            returnCode = reply.optString("returnCode");
            message = reply.optString("message");
        }

        public String getReturnCode() {
            return returnCode;
        }

        public String getMessage() {
            return message;
        }
    }
}
