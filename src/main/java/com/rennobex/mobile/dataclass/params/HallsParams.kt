package com.rennobex.mobile.dataclass.params

/**
 *  @description  网点列表请求体
 */
data class HallsParams(
    val agentName: String = "",//经销商名称
    val agentType: String = "",//经销商类型
    val latitude: Double?,
    val longitude: Double?,
    val area: String?,
    val pageNo: Int = 1,
    val pageSize: Int = 3,
)
