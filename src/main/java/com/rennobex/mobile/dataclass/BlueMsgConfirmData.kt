package com.rennobex.mobile.dataclass

/**
 * 蓝牙激活信息确认列表的一行：标题（如“车牌号:”）与内容
 */
data class BlueMsgConfirmData(
    val title: String,
    val content: String?
)
