package com.rennobex.mobile.dataclass.resposne

/**
 * 分页类
 */
data class PagingData<T>(
    /* 当前页码 */
    val current: Int,
    /* 总页码 */
    val pages: Int,
    /* 记录 */
    val records: List<T>,
    /* 页大小 */
    val size: Int,
    /* 总大小 */
    val total: Int
)
