/*
 * Immutable holder of a name's color, size, boldness and height.
 */
package com.rennobex.mobile.dataclass.diy_page

data class NameStyle(
    val nameColor: String,
    val nameSize: Float,
    val nameBold: Boolean,
    val nameHeight: Float
)
