/*
 * Carries one order's vehicle, identifier and status fields as a Serializable value object.
 */
package com.rennobex.mobile.dataclass

import java.io.Serializable

/**
 * The short constructor sets obuNumber, cardNumber and orderStatus to null; carType and orderType
 * are var, so they can be reassigned after creation.
 */
data class H5OrderData(
    val carColor: String,// 车辆颜色
    val carNumber: String, // 车牌号
   var carType: String?, // 车辆类型
    val orderNo: String, // 订单编号
    val obuNumber: String?, // obu编号，没有则为null
    val cardNumber: String?, // 卡号，没有则为null
    val orderStatus: Int?, // 进出站状态
   var orderType: Int //订单类型
) : Serializable {

    // 不带obu编号、卡号和进出站状态的订单
    constructor(
        carColor: String,
        carNumber: String,
        carType: String,
        orderNo: String,
        orderType: Int
    ) : this(carColor, carNumber, carType, orderNo, null, null, null, orderType)
}
