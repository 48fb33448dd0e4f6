package com.rennobex.mobile.dataclass.resposne

//返回格式
data  class RestrictionData(
    val limitedId: String,
    val limitedNumber: String,
    val limitedTime: String,
    val limitedWeek: String
)
