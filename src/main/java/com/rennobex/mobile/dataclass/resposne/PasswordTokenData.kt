package com.rennobex.mobile.dataclass.resposne

//返回格式
data class PasswordTokenData(
    val cardNetNo: String?,
    val cardNo: String?,
    val linkMan: String,
    val mobileNo: String,
    val passwordToken: String,
    val registerToken: String?,
    val remark: String?,
    val userNo: String,
    val userType: Int
)
