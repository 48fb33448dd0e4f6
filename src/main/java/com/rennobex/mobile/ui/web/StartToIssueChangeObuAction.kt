/*
 * Logs the incoming JSON, parses it into H5OrderData, sets the centre OBU change code as its order
 * type, and opens InstallActivity with that bean.
 */
package com.rennobex.mobile.ui.web

import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.dataclass.H5OrderData
import com.rennobex.mobile.enum_.OrderType
import com.rennobex.mobile.ui.etc.activity.install.InstallActivity
import com.rennobex.mobile.utils.LogUtils

internal class StartToIssueChangeObuAction(
    val jsonStr: String,
    val webJsInterface: WebJsInterface
) {
    fun run() {
        LogUtils.e("jsonStr:  $jsonStr")
        val bean = (GsonUtils.changeGsonToBean(
            jsonStr,
            H5OrderData::class.java
        ) as H5OrderData).apply {
            // Any orderType in the JSON is replaced, so InstallActivity always receives this code.
            orderType = OrderType.CENTER_CHANGE_OBU.code
        }
        InstallActivity.newInstance(webJsInterface.activity, bean)
    }
}
