/*
 * Holds one roadside parking order's times, plate, amounts and refund details; only status and
 * parkingPlace may be null.
 */
package com.rennobex.mobile.dataclass

import java.io.Serializable

/**
 * Every field is a primitive or String, so Java serialization can write it whole.
 */
data class RoadsideOrderData(
    val districtCode:Int,//区域
    val inTime:String,
    val orderAmount:Double,//金额
    val licencePlate:String,
    val longtime:Long,//停车时长
    val outTime:String,
    val orderSn:String,//orderId
    val vehplateNoColor:Int,//车牌颜色
    val payTime:String,
    val refundAmt:Double,//退款金额
    val status:String?,//状态
    val refundDate:String,//退款时间
    val parkingPlace:String?//停车场位号
):Serializable{}
