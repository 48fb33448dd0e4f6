package com.rennobex.mobile.enum_

/**
 * 证件类型
 */
enum class CertificateType(val desc: String) {
    /**
     * 身份证件
     */
    IDENTITY_CARD("身份证"),
}
