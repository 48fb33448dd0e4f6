/*
 * Immutable holder of three non-null strings: name, info and detail.
 */
package com.rennobex.mobile.dataclass

data class Clothes(
    val detail: String,
    val info: String,
    val name: String
)
