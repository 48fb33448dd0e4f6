/*
 * Immutable payment record; every field is a nullable string, so callers must handle nulls.
 */
package com.rennobex.mobile.dataclass

data class CardPayData(
    val serialNo: String?,
    val payType: String?,
    val redirectUrl: String?,
    val channel: String?,
    val buyType: String?,
    val orderAmount: String?,
    val orderNo: String?,
    val aliPayUrl: String?
)
