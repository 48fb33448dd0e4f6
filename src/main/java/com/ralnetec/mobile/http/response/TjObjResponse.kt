package com.ralnetec.mobile.http.response

import com.ralnetec.mobile.dataclass.ErrorInfo

/**
 * 适用于单独类型的response响应类
 * */
data class TjObjResponse<T>(
    val error: ErrorInfo?,
    val data: T?
)
