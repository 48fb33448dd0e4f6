/*
 * Holds one immutable set of card layout values: corner radii, margins, card and image sizes, and
 * text settings for the button, subtitle, tip and title.
 */
package com.rennobex.mobile.dataclass.diy_page

/**
 * As a data class, equals and hashCode compare all 23 properties and copy can change any of them;
 * each text part has a size, height and Boolean weight, and only borderRadius and middleWidth are
 * Int rather than Float.
 */
data class CardCommonStyle(
    val borderBottomLeftRadius: Float,
    val borderBottomRightRadius: Float,
    val borderRadius: Int,
    val borderTopLeftRadius: Float,
    val borderTopRightRadius: Float,
    val btnMarginTop: Float,
    val btnTextHeight: Float,
    val btnTextSize: Float,
    val btnTextWeight: Boolean,
    val cardHeight: Float,
    val imageSize: Float,
    val marginX: Float,
    val marginY: Float,
    val middleWidth: Int,
    val subTitleHeight: Float,
    val subTitleSize: Float,
    val subTitleWeight: Boolean,
    val tipTextHeight: Float,
    val tipTextSize: Float,
    val tipTextWeight: Boolean,
    val titleHeight: Float,
    val titleSize: Float,
    val titleWeight: Boolean
)
