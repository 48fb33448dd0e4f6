package com.rennobex.mobile.dataclass.resposne

/**
 * 获取流水数据信息
 */
data class OilPaySerialData (
        val paySerialNo: String,
        val uniqueOrderNo: String,
        val prePayTn: String
)
