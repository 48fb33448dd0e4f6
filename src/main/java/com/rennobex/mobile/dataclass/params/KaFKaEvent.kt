package com.rennobex.mobile.dataclass.params

import com.rennobex.mobile.utils.DateUtils

/**
 *  @description  kaFKa相关数据
 */
data class KaFKaEvent(
    val event: String,//埋点事件名称
    val event_type: String,//事件类型
    val local_time_ms: Long = DateUtils.getTimeMillis(),// 事件上报时间ms
    val params: String//埋点参数
)
