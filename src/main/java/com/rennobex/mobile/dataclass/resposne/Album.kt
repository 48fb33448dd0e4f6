package com.rennobex.mobile.dataclass.resposne

/**
 * 相册内容
 */
data class Album(
    val albumName: String,
    val info: List<AlbumInfo>,
    val isCover: Int,
    val sort: Int
)
