/*
 * Builds the company registration request body: callers pass plain values to the four-argument
 * constructor, which encrypts card and mobile numbers and hashes the password.
 */
package com.rennobex.mobile.dataclass.params

import com.rennobex.mobile.utils.encry.MD5Util
import com.rennobex.mobile.utils.encry.SecretUtils

/**
 *  @description  企业注册请求体
 */
data class CompanyRegisterParams(
    val accessNo: String, val cardNo: String,
    val messageToken: String, val mobileNo: String,
    val password: String
) {
    /**
     * The primary constructor stores values as given, so only this path applies encryption;
     * messageToken passes through unchanged.
     */
    constructor(cardNo: String, messageToken: String, mobileNo: String, password: String) : this(
        "0",
        SecretUtils.encryptMode(cardNo.toByteArray(), "SECRET_KEY_PLACEHOLDER"),
        messageToken,
        SecretUtils.encryptMode(mobileNo.toByteArray(), "SECRET_KEY_PLACEHOLDER"),
        MD5Util.getMD5String(password)
    )
}
