package com.rennobex.mobile.dataclass.resposne

//返回格式
data class PushSwitchData(
    val name: String,
    val remark: String?,
    val status: Boolean,
    val twoList: List<PushSwitchData>?,
    val value: String
)
