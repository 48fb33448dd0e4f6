package com.rennobex.mobile.dataclass.params

/**
 *  @description  数据埋点
 */
data class KaFKaData(
    val events: List<KaFKaEvent>,
    val header: KaFKaHeader = KaFKaHeader(),
    val user: KaFKaUser = KaFKaUser()
)
