package com.rennobex.mobile.dataclass.resposne

/**
 * 用户中心——积分
 */
data class IntegralData(val pointTotalNumber: Int)
