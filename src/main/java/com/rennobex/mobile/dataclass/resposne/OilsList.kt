package com.rennobex.mobile.dataclass.resposne

/**
 * 去加油站返回的类
 */
data class OilsList(
    /* 油站单价 */
    val oilPrice: String,
    /* 唯一id */
    val oilsId: String,
    /* 油站名称 */
    val oilsNumber: String,
    /* 详细信息 */
    val oilsNumberDescribe: String
)
