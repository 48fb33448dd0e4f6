/*
 * Starts the payment app matching the card's pay type; any other type does nothing.
 */
package com.rennobex.mobile.ui.web

import com.rennobex.mobile.dataclass.CardPayData
import com.rennobex.mobile.enum_.PayType
import com.rennobex.mobile.utils.PayUtils

fun WebActivity.payByType(cardPay: CardPayData, json: String) {
    // payType may hold either the enum name or its code as text, so both forms match; the raw json
    // becomes the mini program's payInfo query.
    if (cardPay.payType == PayType.WXPAY.name || cardPay.payType == PayType.WXPAY.code.toString()) {
        // 微信
        PayUtils.weChatPay(
            mContext, "/pages/pay/index", "?payInfo=$json", "YOUR_WECHAT_MINI_PROGRAM_ID"
        )
    } else if (cardPay.payType == PayType.ALIPAY.name || cardPay.payType == PayType.ALIPAY.code.toString()) {
        // 支付宝
        PayUtils.aliPay(mContext, cardPay.aliPayUrl, null)
    }
}
