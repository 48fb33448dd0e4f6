/*
 * Groups four corner radius floats, ordered top-left, top-right, bottom-right, then bottom-left.
 */
package com.rennobex.mobile.dataclass.diy_page

data class ImageModel(
    val borderTopLeftRadius: Float,
    val borderTopRightRadius: Float,
    val borderBottomRightRadius: Float,
    val borderBottomLeftRadius: Float
)
