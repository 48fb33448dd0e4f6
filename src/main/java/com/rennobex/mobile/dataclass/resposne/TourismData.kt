/*
 * Immutable record for one tourism place, nesting album and recommend lists.
 */
package com.rennobex.mobile.dataclass.resposne

/**
 * Only albums may be null; coordinates, distance and hours stay unparsed strings.
 */
data class TourismData (
    val address: String,
    val albums: List<Album>?,
    val checkEndTime: String,
    val code: String,
    val distance: String,
    val id: String,
    val imgUrl: String,
    val latitude: String,
    val longitude: String,
    val merchantNo: String,
    val name: String,
    val recommends: List<TourismRecommend>,
    val status: String,
    val workEndTime: String,
    val workStartTime: String
)
