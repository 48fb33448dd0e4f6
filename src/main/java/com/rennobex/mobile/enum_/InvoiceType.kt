package com.rennobex.mobile.enum_

/**
 * 发票抬头类型；code 与发票信息的 typeCode 比较
 */
enum class InvoiceType(val code: Int, val desc: String) {
    /**
     * 个人
     */
    PERSONAL(1, "个人"),

    /**
     * 企业
     */
    COMPANY(2, "企业"),
}
