package com.rennobex.mobile.dataclass

/**
 * One fuel gun: gun number, gun code ID and fuel grade number.
 */
data class GunData(
    val oilGunNo: Int, // 油枪号
    val oilsId: String, // 枪码ID
    val oilsNumber: String // 油品号
)
