/*
 * Immutable display settings for a tab bar: its TabNavItem list, highlight and more-button
 * options, text colors and a StyleData.
 */
package com.rennobex.mobile.dataclass.diy_page

data class TabNavProperty(
    val hasMoreBtn: Boolean,
    val highlightBold: Boolean,
    val highlightIcon: String,
    val highlightPosition: String,
    val items: List<TabNavItem>,
    val moreIcon: String,
    val moreUrl: String,
    val style: com.rennobex.mobile.dataclass.diy_page.StyleData,
    val textColor: String,
    val textHighlightColor: String
)
