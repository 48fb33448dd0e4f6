/*
 * Groups detail, info and name strings; instances compare equal when all match.
 */
package com.rennobex.mobile.dataclass

data class Tourism(
    val detail: String,
    val info: String,
    val name: String
)
