/*
 * Reports a payment serial number to the page and picks the JavaScript callback by whether a mini
 * program result entity was supplied: jtWechatProgramCallback when non-null, superCardPayRes when
 * null.
 */
package com.rennobex.mobile.ui.web

import com.rennobex.mobile.dataclass.WXMiniResultData

class WeChatResultCallback(
    private val entity: WXMiniResultData?,
    private val activity: WebActivity,
    private val paySerialNo: String
) {
    fun send() {
        if (entity != null) {
            // 处理小程序回调
            activity.binding.webView.loadUrl("javascript: jtWechatProgramCallback('$paySerialNo')")
        } else {
            // 处理微信回调
            activity.binding.webView.loadUrl("javascript: superCardPayRes('$paySerialNo')")
        }
    }
}
