/*
 * Builds login payloads: both secondary constructors set accessNo to "0", encrypt loginName with
 * SecretUtils and BuildConfig.SECRET_KEY, and null the fields the login type doesn't use.
 */
package com.rennobex.mobile.dataclass.params

import com.rennobex.mobile.BuildConfig
import com.rennobex.mobile.utils.encry.MD5Util
import com.rennobex.mobile.utils.encry.SecretUtils

data class LoginData(
    val accessNo: String,
    val loginName: String,
    val password: String?,
    val loginType: Int,     // 1-用户名密码登录，2-短信登录
    val smsToken: String?,
    val thirdPlatformNo: String?,
) {
    /**
     * The password is MD5-hashed only for loginType 1 and smsToken is kept only for 2; any other
     * type sends neither.
     */
    constructor(loginName: String, password: String?, loginType: Int, smsToken: String?) : this(
        "0",
        SecretUtils.encryptMode(loginName.toByteArray(), BuildConfig.SECRET_KEY),
        if (loginType == 1) MD5Util.getMD5String(password) else null,
        loginType,
        if (loginType == 2) smsToken else null,
        null
    )

    /**
     * Sends no password or SMS token.
     */
    constructor(loginName: String, loginType: Int, thirdPlatformNo: String) : this(
        "0",
        SecretUtils.encryptMode(loginName.toByteArray(), BuildConfig.SECRET_KEY),
        null,
        loginType,
        null,
        thirdPlatformNo
    )
}
