/*
 * Holds a Long readTimeStamp, with deviceType defaulting to 1 when omitted.
 */
package com.rennobex.mobile.dataclass.params

data class NoticeParams(
        val deviceType: Int = 1,
        val readTimeStamp: Long
)
