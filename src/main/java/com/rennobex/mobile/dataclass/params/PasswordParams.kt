/*
 * Builds the request body for changing or recovering a password. Each secondary constructor fills
 * the seven fields in a fixed pattern. The login name is always encrypted with
 * SecretUtils.encryptMode, and any password that gets hashed goes through MD5Util before it is
 * stored.
 */
package com.rennobex.mobile.dataclass.params

import com.rennobex.mobile.utils.encry.MD5Util
import com.rennobex.mobile.utils.encry.SecretUtils

/**
 * The one-argument form sets only loginName and leaves the rest null. The four-argument form sets
 * accessNo "0" and modifyType "1", and hashes both passwords. The five-argument form uses
 * modifyType "0", hashes only newPassword and keeps oldPassword exactly as passed, even if it is
 * null.
 */
data class PasswordParams(

    val accessNo: String?,
    val loginName: String?,
    val modifyType: String?,
    val newPassword: String?,
    val oldPassword: String?,
    val passwordToken: String?,
    val smsToken: String?
) {


    /**
     * 忘记密码提交
     */
    constructor(
        loginName: String
    ) : this(
        null,
        SecretUtils.encryptMode(loginName.toByteArray(), "SECRET_KEY_PLACEHOLDER"),
        null,
        null,
        null,
        null,
        null
    )

    /**
     * 密码修改
     */
    constructor(
        loginName: String,
        oldPassword: String,
        newPassword: String,
        passwordToken: String
    ) : this(
        "0",
        SecretUtils.encryptMode(loginName.toByteArray(), "SECRET_KEY_PLACEHOLDER"),
        "1",
        MD5Util.getMD5String(newPassword),
        MD5Util.getMD5String(oldPassword),
        passwordToken,
        null
    )

    /**
     * 短信密码找回
     */
    constructor(
        loginName: String,
        oldPassword: String?,
        newPassword: String,
        passwordToken: String,
        smsToken: String
    ) : this(
        "0",
        SecretUtils.encryptMode(loginName.toByteArray(), "SECRET_KEY_PLACEHOLDER"),
        "0",
        MD5Util.getMD5String(newPassword),
        oldPassword,
        passwordToken,
        smsToken
    )

}
