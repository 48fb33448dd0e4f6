/*
 * Pairs two non-null strings in a data class with value-based equality.
 */
package com.rennobex.mobile.dataclass.resposne

data class Des(
    val s: String,
    val t: String
)
