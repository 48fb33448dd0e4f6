/*
 * Holds a bind result: an isBind flag, a nullable count and a non-null userNo.
 */
package com.rennobex.mobile.dataclass.resposne

data class CardBindData(
    val isBind: Boolean,
    val count: Int?,
    //绑定用户 userNo
    val userNo: String
)
