/*
 * Carries payment type, page path and user name; prePayTn may be null.
 */
package com.rennobex.mobile.dataclass

data class YeePayData(
    val payType: String,
    val pagePath: String,
    val userName: String,
    val prePayTn: PayWechatInfo?
)
