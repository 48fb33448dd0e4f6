/*
 * Immutable holder of name, info and detail text; only detail may be null.
 */
package com.rennobex.mobile.dataclass

data class Carwash(
    val detail: String?,
    val info: String,
    val name: String
)
