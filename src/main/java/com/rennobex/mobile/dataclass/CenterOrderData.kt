/*
 * Immutable wrapper around one non-null string, orderNo, with data-class equality.
 */
package com.rennobex.mobile.dataclass

data class CenterOrderData(
    val orderNo: String
)
