/*
 * Three read-only strings, detail, info and name, with value-based equals and copy.
 */
package com.rennobex.mobile.dataclass

data class Sports(
    val detail: String,
    val info: String,
    val name: String
)
