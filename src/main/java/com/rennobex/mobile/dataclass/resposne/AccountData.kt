/*
 * Holds one account record as an immutable value whose fields are all non-null.
 */
package com.rennobex.mobile.dataclass.resposne

/**
 * Amounts such as balance stay as String, so arithmetic needs parsing first; currencyTypeCode is
 * Any, so callers check its runtime type before use.
 */
data class AccountData(
    val accountStatusCode: String,
    val agentNo: String,
    val balance: String,
    val balanceStatus: String,
    val creditLimit: String,
    val currencyTypeCode: Any,
    val depositType: String,
    val enableTime: String,
    val freezeAmount: String,
    val freezeFlag: String,
    val lastModifyTime: String,
    val logoutTime: String,
    val lowLimit: String,
    val mainCardCardNo: String,
    val preAssignBalance: String,
    val refundAmount: String,
    val registerTime: String,
    val remarks: String,
    val subAccountNo: String,
    val subAccountTypeCode: String,
    val userName: String,
    val userNo: String,
    val userType: String
)
