package com.rennobex.mobile.dataclass.params

/***
 * 公交卡延期：请求数据格式
 */
data class CardNoList(
    val cardNos: List<String>,
    val version: String = "app_one"
)
