/*
 * Holds one oil order as an immutable value: money amounts and quantity are Double, and every time
 * field is a plain String that is not parsed here.
 */
package com.rennobex.mobile.dataclass.resposne

/**
 * As a data class, equals, hashCode and copy cover all twenty properties, and none is nullable, so
 * every field must be supplied.
 */
data class OilOrderTypeData(
    val channelOrderId: String,
    val createdBy: String,
    val createdTime: String,
    val discountAmount: Double,
    val finishTime: String,
    val fourKey: String,
    val oilGunNo: String,
    val oilNumber: String,
    val oilQuantity: Double,
    val orderNo: String,
    val orderStatus: String,
    val payAmount: Double,
    val payTime: String,
    val platOrderNo: String,
    val stationNo: String,
    val thirdOrderNo: String,
    val totalAmount: Double,
    val updatedBy: String,
    val updatedTime: String,
    val userNo: String
)
