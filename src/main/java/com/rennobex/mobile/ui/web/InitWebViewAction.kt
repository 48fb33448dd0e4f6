/*
 * Chooses how the web page starts. An empty URL is logged and the handler gets message 1001. A
 * customer-service title asks the view model for order parameters and sends no message. Any other
 * page sends message 1000.
 */
package com.rennobex.mobile.ui.web

import android.text.TextUtils
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.utils.LogUtils

class InitWebViewAction(private val activity: WebActivity) {

    operator fun invoke() {
        if (TextUtils.isEmpty(activity.webUrl)) {
            LogUtils.e(activity.webUrl)
            activity.handler.sendEmptyMessage(1001)
            return
        }
        if (activity.webTitle == "我的客服") {
            activity.webVm.qiDianOrderParams(activity.webUrl!!, GlobalVariables.accountInfo!!.userNo)
            return
        }
        activity.handler.sendEmptyMessage(1000)
    }
}
