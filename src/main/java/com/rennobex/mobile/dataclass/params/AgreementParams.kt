/*
 * Holds agreement content as a value object whose eleven properties all accept null, so a caller
 * can fill only some.
 */
package com.rennobex.mobile.dataclass.params

/**
 * 协议内容 参数模型
 */
data class AgreementParams(
    val author: String?,//author
    val contentStatus: Int?,//协议内容状态
    val contentStyle: String?,//协议内容样式
    val contentText: String?,//协议内容
    val contentType: Int?,//协议内容类型
    val endTime: String?,//endTime
    val id: Int?,//id
    val name: String?,
    val startTime: String?,
    val title: String?,
    val userType: Int?,
) {
    /**
     * Sets only title and passes null for the other ten positional arguments, so their order must
     * match the primary constructor.
     */
    constructor(title: String) : this(
        null, null, null, null, null,
        null, null, null, null, title, null
    )
}
