/*
 * Groups text, colors, background image and type, URL, icon and size settings; iconColor is the
 * only nullable field.
 */
package com.rennobex.mobile.dataclass.diy_page

data class MoreModel(
    val moreText: String,
    val moreTextBackgroundColor: String,
    val moreTextBackgroundImg: String,
    val moreTextBackgroundType: String,
    val moreTextColor: String,
    val openUrl: String,
    val iconColor: String?,
    val bold: Boolean,
    val textSize: Float,
    val moreIcon: String,
    val iconHeight: Float
)
