package com.rennobex.mobile.enum_

/**
 * 第三方绑卡类型枚举
 */
@Suppress("EnumEntryName")
enum class ThirdBindType(val desc: String) {

    /**
     * 绑定
     */
    bind("绑定"),

    /**
     * 解绑
     */
    unbind("解绑"),
}
