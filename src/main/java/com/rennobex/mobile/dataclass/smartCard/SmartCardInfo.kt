/*
 * Immutable record of one smart-card event, carrying its order, time, index, terminal model, apdu
 * and optional user data.
 */
package com.rennobex.mobile.dataclass.smartCard

import com.rennobex.mobile.dataclass.resposne.UserData

data class SmartCardInfo(
    val eventType: String,
    val event: String,
    val orderNo: String,
    val time: String,
    val index: Int,
    val terminalModel: String,
    val apdu: String,
    val userData: UserData?,
)
