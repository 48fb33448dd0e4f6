/*
 * Mutable status record; statusBg defaults to 0 when the constructor omits it.
 */
package com.rennobex.mobile.dataclass

data class CardStatusInfo(
    var status: String,
    var username: String,
    var statusBg: Int = 0
)
