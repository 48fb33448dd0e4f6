package com.rennobex.mobile.dataclass.params

import com.rennobex.mobile.enum_.CertificateType

/**
 * 开通接口参数
 */
data class WalletParams(
    /// 身份证号码
    val certificateNo: String?,
    /// 证件类型
    val certificateType: CertificateType?,
    /// 手机号码
    val mobileNo: String?,
    /// 姓名
    val userName: String?,
    /// 三方用户号
    val accountNo: String?,
    /// 充值金额
    val amount: Double?,
    /// 充值回调
    val returnUrl: String?,
    /// 平台用户号
    val userNo: String?
) {
    /// 无卡签约
    constructor(
        certificateNo: String,
        certificateType: CertificateType,
        mobileNo: String?,
        userName: String
    ): this(
        certificateNo = certificateNo,
        certificateType = certificateType,
        mobileNo = mobileNo,
        userName = userName,
        accountNo = null,
        amount = null,
        returnUrl = null,
        userNo = null
    )

    /// 充值
    constructor(
        accountNo: String,
        amount: Double,
        returnUrl: String,
        userNo: String,
    ): this(
        certificateNo = null,
        certificateType = null,
        mobileNo = null,
        userName = null,
        accountNo = accountNo,
        amount = amount,
        returnUrl = returnUrl,
        userNo = userNo
    )

    /// 三方钱包涉及查询
    constructor(
        userNo: String
    ): this(
        certificateNo = null,
        certificateType = null,
        mobileNo = null,
        userName = null,
        accountNo = null,
        amount = null,
        returnUrl = null,
        userNo = userNo
    )

    /// 提现
    constructor(
        accountNo: String?,
        returnUrl: String
    ): this(
        certificateNo = null,
        certificateType = null,
        mobileNo = null,
        userName = null,
        accountNo = accountNo,
        amount = null,
        returnUrl = returnUrl,
        userNo = null
    )
}
