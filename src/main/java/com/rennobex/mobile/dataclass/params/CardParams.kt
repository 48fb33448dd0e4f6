package com.rennobex.mobile.dataclass.params

/**
 * 公交卡查询 参数模型
 */
data class CardParams(
    val cardNetNo: String?,//卡网络编号
    val cardNo: String,//卡号
    val userNo: String,//市民卡号
    val vehplateNo: String?,//车牌号
    val vehplateColorCode: String?,//车牌颜色
) {
    /**
     * Used for a lookup by card and citizen number only. The network number and plate fields stay
     * null.
     */
    constructor(cardNo: String, userNo: String) : this(
        null, cardNo, userNo,
        null, null
    )
}
