package com.rennobex.mobile.dataclass

import java.io.Serializable

/***
 * 包含纬度 经度 名字 地址
 * */
data class LocationData(
    val name:String,
    val address:String,
    val lat: Double,
    val lng: Double
): Serializable
