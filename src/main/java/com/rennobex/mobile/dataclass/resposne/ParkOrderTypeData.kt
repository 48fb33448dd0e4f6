/*
 * Immutable pair holding a payment serial number and its payment status.
 */
package com.rennobex.mobile.dataclass.resposne

data class ParkOrderTypeData(
    val paySerialNo: String,
    val payStatus: String
)
