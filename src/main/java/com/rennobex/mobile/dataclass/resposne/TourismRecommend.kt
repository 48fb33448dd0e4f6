/*
 * Immutable recommend entry: titles, link and image strings, plus an integer sort field.
 */
package com.rennobex.mobile.dataclass.resposne

data class TourismRecommend(
    val title: String,
    val subTitle: String,
    val url: String,
    val imgUrl: String,
    val sort: Int
)
