package com.rennobex.mobile.dataclass

import java.io.Serializable

/**
 * Serializable car colour, car number and order holder; only orderType can be reassigned.
 */
data class BleActivateData (
    val carColor: String,
    val carNumber : String,
    val orderNo : String,
    var orderType: Int
) : Serializable
