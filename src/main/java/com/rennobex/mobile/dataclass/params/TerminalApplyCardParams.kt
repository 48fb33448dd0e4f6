/*
 * Pairs an order type with its order number as one serializable value.
 */
package com.rennobex.mobile.dataclass.params

import com.rennobex.mobile.enum_.OrderType

import java.io.Serializable

data class TerminalApplyCardParams(
    val orderType: OrderType,
    val orderNo: String
): Serializable
