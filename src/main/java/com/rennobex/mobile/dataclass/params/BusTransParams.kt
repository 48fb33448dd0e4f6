package com.rennobex.mobile.dataclass.params

/***
 * 站站换乘：请求数据格式
 */
data class BusTransParams(
    val arrivingStopId: Int,
    val carryStationId: Int,
    val departureDate: String
)
