/*
 * Immutable pair of a date string and its description text.
 */
package com.rennobex.mobile.dataclass.resposne

data class TourismDate(
    val desc: String,
    val date: String
)
