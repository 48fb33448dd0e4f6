// Plain stand-in for the ByteDance/Volcengine analytics SDK (com.bytedance.applog), which no registry
// serves: no analytics service is reached, so events are sent nowhere. Only the members this app calls.
package com.bytedance.applog;

import android.webkit.WebView;

import org.json.JSONObject;

public class AppLog {
    /** The id events are reported under; null after log-out. */
    public static void setUserUniqueID(String id) {
    }

    /** Reports one event with its parameters. */
    public static void onEventV3(String event, JSONObject params) {
    }

    /** Would let the page at url report events through the web view. */
    public static void initWebViewBridge(WebView webView, String url) {
    }
}
