/*
 * Pairs a subsidiary balance, kept as a string, with the card number it belongs to.
 */
package com.rennobex.mobile.dataclass.resposne

data class SubsidiaryAccountBalance(
    val subsidiaryBalance: String,
    val cardNo: String
)
