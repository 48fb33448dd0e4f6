package com.rennobex.mobile.dataclass.resposne

/**
 * @description:   用户信息(包含登录)
 */
data class UserData(
    val accessNo: String?,
    val userNo: String,
    val authToken: String?,
    val accessToken: String?,
    val expiresIn: Long,
    val refreshExpiresIn: Long?,
    val isRealName: Int?,
    val lastLoginAddress: String?,
    var mobile: String,
    val refreshToken: String?,
    val remark: String?,
    val user: User?,
    var userName: String,
    var mobileNo: String,
    var loginName: String,
    val userType: Int
)
