/*
 * Routes a payment request from the web page by payType inside the activity's lifecycleScope:
 * WeChat either launches via startWeChat or pays directly, and Alipay goes to startAliPay with
 * pagePath.
 */
package com.rennobex.mobile.ui.web

import androidx.lifecycle.lifecycleScope
import com.rennobex.mobile.dataclass.YeePayData
import com.rennobex.mobile.enum_.PayType
import com.rennobex.mobile.utils.TrilateralUtils
import kotlinx.coroutines.launch

fun WebJsInterface.yeePay(data: YeePayData) {
    activity.lifecycleScope.launch {
        when (data.payType) {
            // Matches either the enum name or its numeric code as text; any other payType does
            // nothing.
            PayType.WXPAY.name, PayType.WXPAY.code.toString() -> {
                if (data.prePayTn == null) {
                    TrilateralUtils.startWeChat(activity, data.userName, data.pagePath, "")
                } else {
                    //已有预支付单号时直接调起微信支付
                    activity.webVm.payToWechat(activity, data.prePayTn!!)
                }
            }
            PayType.ALIPAY.name, PayType.ALIPAY.code.toString() -> {
                TrilateralUtils.startAliPay(activity, data.pagePath, null)
            }
        }
    }
}
