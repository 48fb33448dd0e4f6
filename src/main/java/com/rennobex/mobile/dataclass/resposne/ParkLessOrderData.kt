/*
 * Immutable summary of one parking order: plate, park, string dates, status and a Long amount.
 */
package com.rennobex.mobile.dataclass.resposne

data class ParkLessOrderData(
    val amount: Long,
    val count: Int,
    val endDate: String,
    val orderNo: String,
    val orderStatus: String,
    val parkId: String,
    val parkName: String,
    val startDate: String,
    val vehplateNo: String
)
