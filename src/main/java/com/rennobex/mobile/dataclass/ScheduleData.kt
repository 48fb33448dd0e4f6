/*
 * Holds four read-only order strings, compared by value as a data class.
 */
package com.rennobex.mobile.dataclass

data class ScheduleData(
    val orderDescribe: String,
    val orderNum: String,
    val orderType: String,
    val orderTypeCode: String
)
