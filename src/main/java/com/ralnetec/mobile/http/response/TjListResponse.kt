package com.ralnetec.mobile.http.response

import com.ralnetec.mobile.dataclass.ErrorInfo

/**
 * 具体方法返回的数据能拿到的回调属性
 * */
data class TjListResponse<T>(
    /**
     * error字段如果errorCode为0则算请求成功
     * */
    val error: ErrorInfo?,
    /**
     * data字段非null则算正常数据
     * */
    val data: ArrayList<T>?
)
