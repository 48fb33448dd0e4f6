/*
 * Immutable data class of three strings: id, type and userNo.
 */
package com.rennobex.mobile.dataclass.params

data class MessageDeleteParams(
        val id: String,
        val type: String,
        val userNo: String
)
