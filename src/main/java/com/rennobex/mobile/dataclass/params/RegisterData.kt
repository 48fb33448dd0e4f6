/*
 * Carries registration data for either a mobile-number signup or a third-party signup. Both
 * secondary constructors fix accessNo to "0" and leave subMemberId null. The remaining arguments
 * are passed on in the primary constructor's order.
 */
package com.rennobex.mobile.dataclass.params

import com.rennobex.mobile.enum_.LoginType

/**
 * The three-argument form sets all four third-party fields to null. A caller that needs
 * thirdUserType must use the seven-argument form, where mobileNo and password may also be null.
 */
data class RegisterData(
    val accessNo: String,
    val mobileNo: String?,
    val password: String?,
    val smsToken: String,
    val subMemberId: String?,
    /*第三方分平台编号*/
    val thirdAppNo: String?,
    /*第三方合作平台编号*/
    val thirdPlatformNo: String?,
    /*第三方用户编号*/
    val thirdUserNo: String?,
    /*第三方类别*/
    val thirdUserType: LoginType?
) {

    /**
     * 手机号注册
     */
    constructor(
        mobileNo: String,
        password: String,
        smsToken: String
    ) : this("0", mobileNo, password, smsToken, null, null, null, null, null)

    /**
     * 第三方注册
     */
    constructor(
        mobileNo: String?,
        password: String?,
        smsToken: String,
        thirdAppNo: String?,
        thirdPlatformNo: String?,
        thirdUserNo: String?,
        thirdUserType: LoginType?
    ) : this(
        "0",
        mobileNo,
        password,
        smsToken,
        null,
        thirdAppNo,
        thirdPlatformNo,
        thirdUserNo,
        thirdUserType
    )
}
