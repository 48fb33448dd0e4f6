/*
 * Immutable record of one account's phone and login fields, where every field is required and
 * non-null.
 */
package com.rennobex.mobile.dataclass.resposne

data class UpdatePhoneData(
    val allowMobileLogin: Boolean,
    val gid: String,
    val mobileNo: String,
    val registerTime: String,
    val userName: String
)
