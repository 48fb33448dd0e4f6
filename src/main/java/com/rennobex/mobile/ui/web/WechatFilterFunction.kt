/*
 * Each call builds a new IntentFilter that matches only the send_wechat_result_little_app action.
 */
package com.rennobex.mobile.ui.web

import android.content.IntentFilter

object WechatFilterFunction : () -> IntentFilter {
    override fun invoke(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("send_wechat_result_little_app")
        return intentFilter
    }
}
