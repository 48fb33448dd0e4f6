/*
 * Holds order and user numbers, a send time and nullable tip contents.
 */
package com.rennobex.mobile.dataclass.resposne

data class ActivateFailData(
    val orderNo: String,
    val orderSerialNo: String,
    val orderType: String,
    val sendTime: String,
    val tipContents: String?,
    val userNo: String
)
