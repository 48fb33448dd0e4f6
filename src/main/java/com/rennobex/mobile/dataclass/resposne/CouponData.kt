/*
 * Carries one nullable coupon count, so callers must handle null.
 */
package com.rennobex.mobile.dataclass.resposne

data class CouponData (val couponTotalNumber: Int?)
