package com.rennobex.mobile.enum_

/**
 * 支付方式
 */
enum class PayType(val code: Int, val desc: String) {

    /**
     * 支付宝支付
     */
    ALIPAY(4, "支付宝支付"),

    /**
     * 数字货币
     */
    DCEP(1, "数字货币"),

    /**
     * 银联云闪付
     */
    UNIONPAY(2, "银联云闪付"),

    /**
     * 微信支付
     */
    WXPAY(3, "微信支付"),

    /**
     * 账号支付
     */
    ACCOUNT(5, "账号支付"),

    /**
     * 未选择任何支付类型
     */
    NONE(6, "未选择支付状态")
}
