/*
 * Parses the web page's JSON into H5OrderData, tags it with the CENTER_CHANG_CARD_AND_OBU order
 * code and opens CenterConnectActivity, all inside the activity's lifecycleScope.
 */
package com.rennobex.mobile.ui.web

import androidx.lifecycle.lifecycleScope
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.dataclass.H5OrderData
import com.rennobex.mobile.enum_.OrderType
import com.rennobex.mobile.ui.etc.activity.center.CenterConnectActivity
import com.rennobex.mobile.utils.HToast
import kotlinx.coroutines.launch

//进入中心换卡换obu业务
fun WebJsInterface.startToIssueChangeObuAndCard(jsonStr: String) {
    activity.lifecycleScope.launch {
        val data = GsonUtils.changeGsonToBean(jsonStr, H5OrderData::class.java)
        data.orderType = OrderType.CENTER_CHANG_CARD_AND_OBU.code
        // Any carType other than exactly 客车 shows a long toast and ends the coroutine before any
        // screen opens.
        if (data.carType != "客车") {
            HToast.showLong("当前车辆类型不支持该业务")
            return@launch
        }
        val data1 = data.copy(getCarColor(data.carColor))
        CenterConnectActivity.startTargetActivity(activity, data1, true)
    }
}
