package com.rennobex.mobile.dataclass.resposne

/**
 * 门票的使用、费用或其他说明中的一条（名称与内容）
 */
data class TourismCommonExplain(
    val name: String?,
    val content: String?
)
