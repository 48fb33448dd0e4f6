/*
 * Bundles purse transaction details as nullable values: the amount after the transaction and the
 * amount of the transaction, card and device identifiers, TAC, serials and a timestamp.
 */
package com.ralnetec.mobile.dataclass.params

data class NotifyPurseParams(
    val PBOCDateTime: String?,
    val TAC: String?,
    val amountAfterTransaction: Long?,
    val amountForTransaction: Long?,
    val cardID: String?,
    val cardNetID: String?,
    val deviceID: String?,
    val ictsnStr: Int?,
    val posTSN: String?,
    val timeStamp: String?
)
