/*
 * Immutable text, background, corner-radius, size and position values for a title block; as a data
 * class it gets value-based equals, hashCode and copy.
 */
package com.rennobex.mobile.dataclass.diy_page

data class TitleData(
    val title: String,
    val titleSize: Float,
    val titleColor: String,
    val bold: Boolean,
    val type: String,
    val bgType: String,
    val bgColor: String,
    val bgImg: String,
    val borderTopLeftRadius: Float,
    val borderTopRightRadius: Float,
    val borderBottomRightRadius: Float,
    val borderBottomLeftRadius: Float,
    val width: Float,
    val height: Float,
    val x: Float,
    val y: Float
)
