/*
 * Serializes the given result map to JSON with Gson and passes it, wrapped in single quotes, to
 * the page's getPermissionBluetoothAndPositionRes function.
 */
package com.rennobex.mobile.ui.web

import com.rennobex.httplibrary.utils.GsonUtils

class PermissionResultSender(
    private val activity: WebActivity,
    private val map: Map<String, Any?>
) {

    fun send() {
        activity.binding.webView.loadUrl(
            "javascript:getPermissionBluetoothAndPositionRes('${
                GsonUtils.toJson(
                    map
                )
            }')"
        )
    }
}
