/*
 * Mirrors Dry field for field; the generated toString prints Drying as the class name.
 */
package com.rennobex.mobile.dataclass

data class Drying(
    val detail: String,
    val info: String,
    val name: String
)
