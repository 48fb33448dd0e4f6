/*
 * Three-string record like the others: detail, info and name, read-only.
 */
package com.rennobex.mobile.dataclass

data class Umbrella(
    val detail: String,
    val info: String,
    val name: String
)
