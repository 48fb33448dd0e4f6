package com.rennobex.mobile.dataclass.params

/**
 * 用户同意协议版本 参数模型
 */
data class AgreeVersionParams(
    val agreementName: String,//协议名称
    val agreementVersionNo: String, //协议版本号
)
