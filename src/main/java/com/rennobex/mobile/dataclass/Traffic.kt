/*
 * Read-only detail, info and name, each non-null and required by the constructor.
 */
package com.rennobex.mobile.dataclass

data class Traffic(
    val detail: String,
    val info: String,
    val name: String
)
