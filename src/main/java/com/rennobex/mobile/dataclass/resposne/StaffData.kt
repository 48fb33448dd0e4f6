/*
 * Immutable value pairing an integer code with a name.
 */
package com.rennobex.mobile.dataclass.resposne

data class StaffData(
    val code: Int,
    val name: String,
)
