package com.rennobex.mobile.dataclass.params

/***
 * 是否支持公交卡延期 & 公交卡延期：请求数据格式
 */
data class CardDelayParams(
    val cardNetNo: String,
    val cardNo: String,
    val cardVersionNo: String,
    val issuerID: String,
    val randomNum: String,
)
