package com.rennobex.mobile.dataclass

/**
 * 中暑急救指导数据类
 */
data class Heatstroke(
    val detail: String,//详细内容
    val info: String, //请求参数类型，如：info
    val name: String//中暑急救指导标题
)
