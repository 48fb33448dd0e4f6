/*
 * Groups three read-only strings and an integer flag into one immutable, value-compared record.
 */
package com.rennobex.mobile.dataclass

data class DepositRecordData(
    val time: String,
    val type: String,
    val balance: String,
    val flag: Int,
)
