/*
 * Holds one button entry: a numeric id, a nullable code, a display name and an icon URL.
 */
package com.rennobex.mobile.dataclass.resposne

data class CardBtn(
    val id: Int,
    val code: String?,
    //名称
    val codeName: String,
    //图标地址
    val codeUrl: String
)
