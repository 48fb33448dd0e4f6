/*
 * Immutable record of one user's profile, with values such as age, birthday and the real-name flag
 * kept as strings.
 */
package com.rennobex.mobile.dataclass.resposne

/**
 * No field has a default, so each must be passed even when null; only userType must be a non-null
 * String.
 */
data class User(
    val age: String?,
    val allowMobileLogin: Boolean?,
    val cardNo: String?,
    val certificateNo: String?,
    val certificateTypeCode: String?,
    val email: String?,
    val headPortrait: String?,
    val isRealName: String?,
    val linkMan: String?,
    val mobile: String?,
    val registerTime: String?,
    val registerToken: String?,
    val thirdAppNo: String?,
    val thirdPlatformNo: String?,
    val thirdUserId: String?,
    val userBirthday: String?,
    val userGender: String?,
    val userName: String?,
    val userNo: String?,
    val userType: String
)
