/*
 * Same three-string shape as Diffusion, but a separate type, so the two never compare equal.
 */
package com.rennobex.mobile.dataclass

data class Dry(
    val detail: String,
    val info: String,
    val name: String
)
