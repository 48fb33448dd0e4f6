/*
 * Immutable name, info and detail strings; data class equality compares all three.
 */
package com.rennobex.mobile.dataclass

data class Diffusion(
    val detail: String,
    val info: String,
    val name: String
)
