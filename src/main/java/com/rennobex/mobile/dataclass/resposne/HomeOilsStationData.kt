/*
 * Groups a station's name, id, address, km text and OilsList entries; every field is nullable.
 */
package com.rennobex.mobile.dataclass.resposne

data class HomeOilsStationData(
    val address: String?,
    val km: String?,
    val list: List<OilsList>?,
    val oilsId: String?,
    val oilsName: String?
)
