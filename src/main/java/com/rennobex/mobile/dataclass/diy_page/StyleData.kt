/*
 * Immutable style values: background color, image and type strings, then radius, padding and
 * margin, each given as one overall float plus four per-side or per-corner floats.
 */
package com.rennobex.mobile.dataclass.diy_page

data class StyleData(
    val bgColor: String,
    val bgImg: String,
    val bgType: String,
    val borderRadius: Float,
    val borderTopLeftRadius: Float,
    val borderTopRightRadius: Float,
    val borderBottomRightRadius: Float,
    val borderBottomLeftRadius: Float,
    val padding: Float,
    val paddingLeft: Float,
    val paddingTop: Float,
    val paddingRight: Float,
    val paddingBottom: Float,
    val margin: Float,
    val marginLeft: Float,
    val marginRight: Float,
    val marginTop: Float,
    val marginBottom: Float
)
