/*
 * Reports, for each of Alipay, Apple and WeChat, a binding status flag and its third-party ID.
 */
package com.rennobex.mobile.dataclass.resposne

data class ThirdBindFindRes(
    val aliPayStatus: Boolean,
    val aliPayThirdId: String,
    val appleStatus: Boolean,
    val appleThirdId: String,
    val weChatStatus: Boolean,
    val weChatThirdId: String
)
