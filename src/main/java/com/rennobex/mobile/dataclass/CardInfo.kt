/*
 * Immutable value holder pairing two non-null strings, Card_no and Car_serial.
 */
package com.rennobex.mobile.dataclass

data class CardInfo(
    val Card_no: String,
    val Car_serial: String
)
