package com.rennobex.mobile.enum_

/**
 * 广告功能项枚举类型
 */
enum class AdvertType(val code: Int, val desc: String) {
    /**
     * 首页广告
     */
    ADBERT_HOME(1, "首页广告"),

    /**
     * 加油页广告
     */
    ADBERT_OILS(3, "加油页广告"),

    /**
     * ETC页广告
     */
    ADBERT_ETC(4, "ETC页广告"),

    /**
     * 停车页广告
     */
    ADBERT_PARK(5, "停车页广告"),

    /**
     * 支付结果页广告
     */
    ADBERT_PAY_RESULT(6, "支付结果页广告"),

    /**
     * 天津首页广告
     */
    ADBERT_HOME_TJ(7, "天津首页广告"),

    /**
     * 客运页广告
     */
    ADBERT_BUS(10, "客运页广告"),
}
