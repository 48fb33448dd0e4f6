/*
 * Holds one benefit entry; dailyLimit, frequencyUnit and obtainFrequency are typed Any, so they
 * need casts before use.
 */
package com.rennobex.mobile.dataclass.rights

import java.util.ArrayList

/**
 * Equality and hashCode include the coupon ArrayList, so changing that list changes both.
 */
data class RightsData(
    val activityProductSkuRespVos: ActivityProductSkuRespVos?,
    val benefitsId: Int?,
    val benefitsName: String,
    val benefitsType: Int,
    val canGet: Boolean,
    val couponActivityRespVos: ArrayList<CouponActivityResp>,
    val dailyLimit: Any,
    val description: String,
    val displayLocation: Int,
    val frequencyUnit: Any,
    val level: Int,
    val obtainFrequency: Any,
    val picUrl: String,
    val ruleId: String,
    val productUrl: String?,
    val ruleInfo: String,
    val status: Int,
    val value: String
)
