package com.rennobex.mobile.dataclass

/**
 * 发票抬头信息；typeCode 与 InvoiceType.code 比较（个人/企业）
 */
data class InvoiceData(
    val buyerId: Long,
    val typeCode: Int,
    val buyerName: String?,
    val buyerTaxcode: String?,
    val mailAddress: String?,
    val phoneNo: String?
)
