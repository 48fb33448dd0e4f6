/*
 * Holds an image URL, an optional thumbnail URL and a sort value for one picture.
 */
package com.rennobex.mobile.dataclass.resposne

data class AlbumInfo(
    val imgUrl: String,
    val thumbnailUrl: String?,
    val sort: Int
)
