/*
 * Holds one parking lot's record as an immutable value: identity, location and charge text, with
 * six nullable String fields; equality compares every field.
 */
package com.rennobex.mobile.dataclass

data class ParkingData(
    val parkId:String,
    val parkName:String,
    val address:String,
    val parkLongitude:Double,
    val parkLatitude:Double,
    val etcFlag:String?,
    val allDayOpen:String?,
    val position:String?,//停车场位置
    val chargeDescSpe:String,
    val chargeDetail:String,
    val distance:Double,//距离
    val longCarCharge:String?,//长车位收费
    val chargeFlag:String?,
    val pageAccess:String?
)
