/*
 * SKU record; actualAmt is Int but other amounts are Long; showDetail is untyped Any.
 */
package com.rennobex.mobile.dataclass.rights

data class ActivityProductSkuRespVos(
    val actualAmt: Int,
    val description: String,
    val id: Int,
    val introduction: String,
    val memberPrice: Long,
    val originAmt: Long,
    val picUrl: String,
    val productName: String,
    val showDetail: Any
)
