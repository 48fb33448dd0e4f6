package com.rennobex.mobile.dataclass.resposne

/**
 * 广告请求答复 得到的数据类
 */
data class AdvertData(
    val advertType: String,
    val advertTypeName: String?,
    val advertColor: String?,
    val advertUrl: String?,
    val appid: String,
    val clickCount: Int,
    val createTime: String,
    val id: Int,
    val logo: String,
    val sort: Int,
    val state: Int,
    val updateTime: String
)
