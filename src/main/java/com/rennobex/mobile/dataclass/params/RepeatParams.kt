package com.rennobex.mobile.dataclass.params

import com.rennobex.mobile.enum_.LoginType

/**
 * 重复注册检测
 */
data class RepeatParams(
    val mobileNo: String,
    val thirdType: LoginType
)
