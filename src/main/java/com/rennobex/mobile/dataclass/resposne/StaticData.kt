/*
 * Immutable holder of seven non-nullable strings, compared by value.
 */
package com.rennobex.mobile.dataclass.resposne

data class StaticData(
    val authorization: String,
    val dataSrc: String,
    val signature: String,
    val userName: String,
    val userNo: String,
    val parkCode: String,
    val jtUrl: String
)
