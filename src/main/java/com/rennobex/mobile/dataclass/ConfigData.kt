/*
 * Pairs a required key with an optional value that defaults to null when left out.
 */
package com.rennobex.mobile.dataclass

data class ConfigData(
    val key: String,
    val value: String? = null,
)
