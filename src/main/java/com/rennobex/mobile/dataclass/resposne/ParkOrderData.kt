/*
 * Immutable record of a full parking order, with identifiers, string timestamps and four Long
 * amounts; as a data class it compares by every field.
 */
package com.rennobex.mobile.dataclass.resposne

/**
 * All 25 properties are non-null and have no defaults, so each one must be supplied when building
 * an instance.
 */
data class ParkOrderData(
    val additionalInfo: String,
    val appId: String,
    val channelOrderId: String,
    val createdBy: String,
    val createdTime: String,
    val discountAmount: Long,
    val entryTime: String,
    val haveAmount: Long,
    val limit: String,
    val merchantNo: String,
    val notifyUrl: String,
    val orderNo: String,
    val orderStatus: String,
    val parkDuration: String,
    val parkId: String,
    val parkName: String,
    val parkOrderNo: String,
    val payTime: String,
    val thirdOrderNo: String,
    val thisAmount: Long,
    val totalAmount: Long,
    val updatedBy: String,
    val updatedTime: String,
    val userNo: String,
    val vehplateNo: String
)
