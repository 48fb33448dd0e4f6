/*
 * Holds a color string, a size, a bold flag and a height as one immutable value.
 */
package com.rennobex.mobile.dataclass.diy_page

data class DesStyle(
    val desColor: String,
    val desSize: Float,
    val desBold: Boolean,
    val desHeight: Float
)
