/*
 * Holds a card command response: result code and message, card and issuer fields, and data with
 * MAC.
 */
package com.rennobex.mobile.dataclass.smartCard.response

data class CardCommandData(
    val respCode: String,
    val respMsg: String,
    val cardNo: String,
    val deposit: String,
    val officialVehFlag: String,
    val issuerID: String,
    val pubAccountNo: String,
    val agentNo: String,
    val dataAndMAC: String
)
