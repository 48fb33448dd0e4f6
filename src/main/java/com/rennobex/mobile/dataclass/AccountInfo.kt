/*
 * Immutable value holding one account's number, name, password and integer user type.
 */
package com.rennobex.mobile.dataclass

data class AccountInfo(
    val userNo:String,
    val userName:String,
    val paassword:String,
    val userType:Int
)
