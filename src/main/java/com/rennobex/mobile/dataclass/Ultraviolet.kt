/*
 * Holds detail, info and name; copy changes single fields without mutating.
 */
package com.rennobex.mobile.dataclass

data class Ultraviolet(
    val detail: String,
    val info: String,
    val name: String
)
