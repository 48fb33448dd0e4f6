package com.rennobex.mobile.dataclass.base

import java.util.ArrayList

/**
 * 列表返回数据
 */
data class TotalListData<T>(
    val list: ArrayList<T>,
    val total: Int
)
