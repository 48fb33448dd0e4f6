/*
 * Groups the page and business lines for a display request. The terminal defaults to "android".
 */
package com.rennobex.mobile.dataclass.params

data class ScrollParams(
    val displayTerminal: String = "android",
    val displayPage: Int,
    val businessLines: String
)
