/*
 * Parses the page's JSON into H5OrderData, replaces its carColor with what
 * webJsInterface.getCarColor returns for it, and opens ActivateConnectActivity with that bean.
 */
package com.rennobex.mobile.ui.web

import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.dataclass.H5OrderData
import com.rennobex.mobile.ui.etc.activity.activation.ActivateConnectActivity

internal class CallSecondReleaseWithParameterAction(
    private val json: String,
    private val webJsInterface: WebJsInterface
) {
    fun run() {
        // copy changes only carColor; every other field keeps its parsed value.
        val bean = (GsonUtils.changeGsonToBean(json, H5OrderData::class.java) as H5OrderData).let {
            it.copy(
                carColor = webJsInterface.getCarColor(it.carColor)
            )
        }
        //二次释放
        ActivateConnectActivity.newInstance(webJsInterface.activity, bean)
    }

}
