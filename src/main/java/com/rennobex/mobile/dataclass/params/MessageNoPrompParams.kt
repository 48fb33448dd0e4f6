/*
 * Immutable data class holding an Int messageType plus orderNo and orderType strings.
 */
package com.rennobex.mobile.dataclass.params

data class MessageNoPrompParams(
        val messageType: Int,
        val orderNo: String,
        val orderType: String
)
