package com.rennobex.mobile.dataclass.params

/**
 * 查询优惠券、积分数量请求体
 */
data class CouponParams(val userNo: String)
