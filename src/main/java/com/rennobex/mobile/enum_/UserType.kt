package com.rennobex.mobile.enum_

/**
 * 账号类型；code 与账号信息的 userType 比较
 */
enum class UserType(val code: Int) {
    /**
     * 个人
     */
    PERSONAL(1),

    /**
     * 企业
     */
    ENTERPRISE(2),
}
