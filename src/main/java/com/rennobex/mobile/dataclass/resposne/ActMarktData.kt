/*
 * Holds one act entry's name, picture, URL and layout numbers as an immutable value.
 */
package com.rennobex.mobile.dataclass.resposne

/**
 * Only actUrl may be null.
 */
data class ActMarktData(
    val actName: String,
    val actPic: String,
    val actType: Int,
    val actUrl: String?,
    val id: String,
    val pictVaildTime: Int,
    val urlLineType: Int,
    val picHeightThan:Int,
    val picWideThan:Int
)
