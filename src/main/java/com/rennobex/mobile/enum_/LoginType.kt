package com.rennobex.mobile.enum_

/**
 * 登录方式；code 为登录请求的 loginType（1-用户名密码登录，2-短信登录）
 */
@Suppress("EnumEntryName")
enum class LoginType(val code: Int) {
    /**
     * 用户名密码
     */
    PASSWORD(1),

    /**
     * 短信验证码
     */
    VERIFY_CODE(2),

    /**
     * 微信
     */
    WeChat(3),

    /**
     * 支付宝
     */
    AliPay(4),
}
