/*
 * Immutable holder of name, info and detail; unlike Carwash, all three are non-null.
 */
package com.rennobex.mobile.dataclass

data class Chill(
    val detail: String,
    val info: String,
    val name: String
)
