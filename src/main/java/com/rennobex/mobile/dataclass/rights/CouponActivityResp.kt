/*
 * Two-field immutable record pairing a Long couponValidMonth with a name.
 */
package com.rennobex.mobile.dataclass.rights

data class CouponActivityResp(
    val couponValidMonth: Long,
    val subActivityName: String
)
