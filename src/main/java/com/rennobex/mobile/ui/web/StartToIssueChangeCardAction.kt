/*
 * Parses the page's JSON into H5OrderData, fixes its car type and marks it as a centre card
 * change, then opens CenterConnectActivity with false as the last argument.
 */
package com.rennobex.mobile.ui.web

import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.dataclass.H5OrderData
import com.rennobex.mobile.enum_.OrderType
import com.rennobex.mobile.ui.etc.activity.center.CenterConnectActivity
import com.rennobex.mobile.utils.LogUtils

internal class StartToIssueChangeCardAction(
    private val jsonStr: String?,
    private val webJsInterface: WebJsInterface
) {
    fun run() {
        LogUtils.e("开始部中心 卡更换: $jsonStr")
        val bean =
            GsonUtils.changeGsonToBean(jsonStr, H5OrderData::class.java).apply {
                // These assignments overwrite whatever the JSON held for both fields.
                carType = "客车"
                orderType = OrderType.CENTER_CHANGE_CARD.code
            }

        //部中心卡更换
        CenterConnectActivity.startTargetActivity(webJsInterface.activity, bean, false)
    }

}
