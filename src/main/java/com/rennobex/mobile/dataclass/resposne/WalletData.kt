/*
 * Wallet record; balance is a Double, so amounts may round.
 */
package com.rennobex.mobile.dataclass.resposne

data class WalletData(
    val accountNo: String,
    val balance: Double,
    val mobileNo: String,
    val userName: String,
    val userNo: String,
    val walletStatus: String
)
