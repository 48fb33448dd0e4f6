/*
 * Immutable response model for one scroll-bar entry; as a data class it gets value equality, copy
 * and destructuring.
 */
package com.rennobex.mobile.dataclass.resposne

/**
 * Several fields pair with a Name counterpart; only jumpConnection, rollingRate and rollingTime
 * are nullable, and sort is the sole Int.
 */
data class ScrollData(
    val businessLines: String,
    val businessLinesName: String,
    val content: String,
    val displayPage: String,
    val displayPageName: String,
    val displayTerminal: String,
    val displayTerminalName: String,
    val endTime: String,
    val id: String,
    val jumpConnection: String?,
    val rollingRate: String?,
    val rollingTime: String?,
    val scrollbarMode: String,
    val scrollbarModeName: String,
    val scrollbarName: String,
    val scrollbarTitle: String,
    val sendPath: String,
    val sendType: String,
    val sendTypeName: String,
    val sort: Int,
    val startTime: String,
    val status: String,
    val statusName: String
)
