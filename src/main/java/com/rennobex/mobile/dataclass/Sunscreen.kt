/*
 * Immutable record of detail, info and name; none has a default.
 */
package com.rennobex.mobile.dataclass

data class Sunscreen(
    val detail: String,
    val info: String,
    val name: String
)
