/*
 * Holds one special order's number, vehicle plate, colour and type, OBU and card numbers, status
 * and order type as a Java-serializable value.
 */
package com.rennobex.mobile.dataclass.special

import java.io.Serializable

/**
 * Only carType and orderType are var, so only they can change after construction, and carType
 * alone may be null.
 */
data class SpecialOrderInfo(
        //订单编号
        val orderNo: String,
        //车牌号
        val carNumber: String,
        //车身颜色
        val carColor: String,
        //车型
        var carType: String?,
        //obu号
        val obuNumber: String,
        //卡号
        val cardNumber: String,
        //订单状态
        val orderStatus: Int,
        //订单类型
        var orderType: String
) : Serializable {
}
