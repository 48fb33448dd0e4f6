/*
 * Immutable label record: name, note and color, each kept as a string.
 */
package com.rennobex.mobile.dataclass.resposne

data class TourismNoticeInfo(
    val labelColor: String,
    val labelNote: String,
    val labelName: String
)
