package com.rennobex.mobile.dataclass.resposne

/**
 * 获取加油卡账户的余额
 */
data class OilsBalanceData(
        val balance: Long,
        val customCardType: String
)
