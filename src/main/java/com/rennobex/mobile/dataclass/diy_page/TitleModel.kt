/*
 * Immutable holder of a title's text, colour, background, icon and size settings.
 */
package com.rennobex.mobile.dataclass.diy_page

/**
 * No field is nullable or defaulted; callers supply all thirteen.
 */
data class TitleModel(
    val textAlign: String,
    val titleBackgroundColor: String,
    val titleBackgroundImg: String,
    val titleBackgroundType: String,
    val titleText: String,
    val titleTextColor: String,
    val highlightColor: String,
    val titleSize: Float,
    val titleIcon: String,
    val titleHeight: Float,
    val iconHeight: Float,
    val bold: Boolean,
    val titleMarginBottom: Float
)
