/*
 * Wraps one Message with id, type, businessType, userNo and createTime, all non-null strings.
 */
package com.rennobex.mobile.dataclass.resposne

data class MessageData(
    val businessType: String,
    val createTime: String,
    val id: String,
    val message: Message,
    val type: String,
    val userNo: String
)
