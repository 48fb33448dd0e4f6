package com.rennobex.mobile.ui.web

import com.rennobex.mobile.enum_.NativeJump
import com.rennobex.mobile.ext.openLocalActivity
import com.rennobex.mobile.utils.SharedPreUtils

internal class PushToNativeViewControllerAction(
    private val jump: String?,
    private val webJsInterface: WebJsInterface
) {
    fun run() {
        // Jumps other than TICKET and TRAVEL are always reported as enabled.
        var hasPermission: Boolean = true//对应功能是否开启
        if (jump == NativeJump.TICKET.toString()) {
            hasPermission = SharedPreUtils.getBoolean("sys_is_tickets_show")
        } else if (jump == NativeJump.TRAVEL.toString()) {
            hasPermission = SharedPreUtils.getBoolean("sys_travel_switch_status")
        }
        val finalStatus = hasPermission
        // The page gets the state as a quoted string, e.g. 'true'. The native screen below opens
        // only when the feature is on.
        webJsInterface.webView.loadUrl("javascript:pushToNativeViewControllerRes('$finalStatus')")
        if (finalStatus) webJsInterface.activity.openLocalActivity(jump)
    }

}
