/*
 * Pairs a user number with a thirdAppNo that defaults to "10012" unless a caller gives one.
 */
package com.rennobex.mobile.dataclass.params

data class QrCodeParams(
    val thirdAppNo: String = "10012",
    val userNo: String
)
