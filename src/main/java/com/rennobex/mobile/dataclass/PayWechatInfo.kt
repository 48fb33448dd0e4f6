/*
 * Carries the WeChat payment request parameters, all as Strings.
 */
package com.rennobex.mobile.dataclass

import com.google.gson.annotations.SerializedName

data class PayWechatInfo(
    val appid:String,
    val noncestr:String,
    @SerializedName("package")
    val packageX:String,
    val partnerid:String,
    val prepayid:String,
    val paysign:String,
    val timestamp:String
)
