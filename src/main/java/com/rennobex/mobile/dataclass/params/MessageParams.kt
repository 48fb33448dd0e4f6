/*
 * Paging values; channelNo defaults to "1" when callers pass only page and size.
 */
package com.rennobex.mobile.dataclass.params

data class MessageParams(
        val channelNo: String = "1",
        val page: Int,
        val size: Int
)
