package com.rennobex.mobile.dataclass.platePayment

/**
 * 车牌注册出参
 * @param extraData 扩展字段，格式为json
 * @param path 签约聚合页返回时的原生页面路径
 * @param signStatus 签约状态
 */
data class ChannelData(
    val extraData: String?,
    val path: String?,
    val signStatus: String?
)
