/*
 * Immutable name, info and detail text triple; equality compares all three strings.
 */
package com.rennobex.mobile.dataclass

data class Airconditioner(
    val detail: String,
    val info: String,
    val name: String
)
