/*
 * Recharge record; the one-argument constructor leaves url and status null.
 */
package com.rennobex.mobile.dataclass.resposne

data class WalletRechargeData(
    val rechargeNo: String,
    val url: String?,
    val status: String?
){
    constructor(rechargeNo: String) : this(rechargeNo, null, null)
}
