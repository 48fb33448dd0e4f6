package com.rennobex.mobile.dataclass

/**
 * 问题反馈字典类
 */
data class IssueDictData(
    val dicId: String,
    val dicCode: String,
    val dicValue: String,
    val dicDesc: String,
    val dicParentId: String,
    val dicSort: String,
    val dicType: String,
    val createTime: String,
    val createUser: String
)
