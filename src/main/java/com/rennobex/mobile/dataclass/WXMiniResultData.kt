/*
 * Immutable value carrying an integer type, a result string and a userName, none nullable.
 */
package com.rennobex.mobile.dataclass

data class WXMiniResultData (
    val type: Int,
    val result: String,
    val userName: String
)
