/*
 * Holds a non-null return code, a nullable message, and five nullable untyped list and total
 * fields.
 */
package com.rennobex.mobile.http.response

data class BigDataResponse(
    val DataList: Any?,
    val DataListNum: Any?,
    val ReturnCode: String,
    val ReturnMsg: String?,
    val TotalPage: Any?,
    val TotalTransAmount: Any?,
    val TotalTransCount: Any?
)
