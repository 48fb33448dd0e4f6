/*
 * Holds one card account: the card number, network number, status, type and default code are never
 * null, while the balance, plate and CardBtn list may be null.
 */
package com.rennobex.mobile.dataclass.resposne

data class CardAccount(
    val accountNo: String?,
    val assignBalance: String?,
    val assignSubAccountNo: String?,
    val amount: String?,
    val cardNetNo: String,
    val cardNo: String,
    val cardStatus: String,
    val cardStatusStr: String?,
    val cardType: Int,
    val vehplateNo: String?,
    val vehplateColorCode: String?,
    val defaultCode: Int,
    val cardCodes: List<CardBtn>?,
    val bindPlateNumber: String?
)
