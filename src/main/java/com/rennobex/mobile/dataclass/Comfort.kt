/*
 * Same three-string shape as Cold, yet a distinct type, so neither can stand in for the other.
 */
package com.rennobex.mobile.dataclass

data class Comfort(
    val detail: String,
    val info: String,
    val name: String
)
