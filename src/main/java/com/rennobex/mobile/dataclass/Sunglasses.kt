/*
 * Same detail, info, name shape as Sports, all required at construction.
 */
package com.rennobex.mobile.dataclass

data class Sunglasses(
    val detail: String,
    val info: String,
    val name: String
)
