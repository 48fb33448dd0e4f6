package com.rennobex.mobile.dataclass.resposne

//返回格式
data class ParkPayResultData(
    val paySerialNo: String,
    val prePayTn: String,
    val uniqueOrderNo: String
)
