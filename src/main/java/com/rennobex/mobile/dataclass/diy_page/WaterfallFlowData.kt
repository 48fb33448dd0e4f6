/*
 * Holds one product entry as an immutable Kotlin data class, so equality, hashing, copy and
 * toString all derive from every constructor field.
 */
package com.rennobex.mobile.dataclass.diy_page

/**
 * Only deliveryTemplateId, picUrl and virtualSalesCount accept null, and virtualSalesCount takes a
 * value of any type; both list fields must be non-null but may be empty.
 */
data class WaterfallFlowData(
        val brandId: Int,
        val browseCount: Int,
        val categoryId: Int,
        val costPrice: Long,
        val createTime: Long,
        val deliveryTemplateId: Int?,
        val deliveryTypes: List<Int>, // 数组
        val description: String,
        val id: Int,
        val introduction: String,
        val keyword: String,
        val marketPrice: Long,
        val name: String,
        val picUrl: String?,
        val picUrlHigh: Int,
        val picUrlWide: Int,
        val price: Long,
        val productType: String,
        val salesCount: Int,
        val sliderPicUrls: List<String>, // 数组
        val sort: Int,
        val specType: Boolean,
        val points: Int,
        val status: Int,
        val stock: Int,
        val virtualSalesCount: Any?,
        val virtualType: String
)
