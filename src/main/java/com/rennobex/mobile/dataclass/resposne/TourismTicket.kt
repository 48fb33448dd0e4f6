/*
 * Holds one ticket's details as an immutable value: code, name, price text, audience, notice and
 * explanation lists, provider contact and a sale flag.
 */
package com.rennobex.mobile.dataclass.resposne

/**
 * Equality compares every field, including the contents of the mutable ArrayLists, and the dates
 * elements are typed Any, so they have no fixed shape.
 */
data class TourismTicket(
    /** 票code */
    val ticketCode: String,
    /** 票名称 */
    val ticketName: String,
    /** 备注 */
    val notes: String,
    val applyCrowd: String,
    /** 适用人群 */
    val suitable: String,
    val priceStr: String,
    val noticeInfo: ArrayList<TourismNoticeInfo>,
    // 使用说明
    val useExplain: ArrayList<TourismCommonExplain>,
    // 费用说明
    val costExplain: ArrayList<TourismCommonExplain>,
    // 其他说明
    val otherExplain: ArrayList<TourismCommonExplain>,
    // 业务提供商电话
    val businessPhone: String,
    // 业务提供商名称
    val businessName: String,
    // 信息安全申明
    val infoSecurityNotice: String,
    /*
        日期列表
     */
    val dates: ArrayList<Any>,
    val isSale: Int,

)
