/*
 * Holds three required text fields, compared, hashed and copied by value as a data class.
 */
package com.rennobex.mobile.dataclass

data class Cold(
    val detail: String,
    val info: String,
    val name: String
)
