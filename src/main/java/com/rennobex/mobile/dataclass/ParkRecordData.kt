/*
 * Holds one parking order as an immutable value: entry time, duration, park, plate and colour,
 * status text, and Long amounts, with the page jump fields, haveAmount and entryOrderNo allowed to
 * be null.
 */
package com.rennobex.mobile.dataclass

import com.rennobex.mobile.enum_.VehicleColor
import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if each field's runtime type, VehicleColor
 * included, is serializable too.
 */
data class ParkRecordData(
    /**入场时间*/
    val entryTime: String,
    /**已支付金额*/
    val haveAmount: Long?,
    /**订单编号*/
    val orderNo: String,
    /**停车时长*/
    val parkDuration: String,
    /**停车场id*/
    val parkId: String,
    /**停车场名称*/
    val parkName: String,
    /**车牌号*/
    val vehplateNo: String,
    /**车牌颜色代码*/
    val vehColorCode: VehicleColor,
    /**支付状态*/
    val orderStatus: String,
    /**当前支付金额*/
    val thisAmount: Long,
    /**总金额*/
    val totalAmount: Long,
    /**优惠金额*/
    val discountAmount: Long,
    val limit: Long,
    val serialNo: String,
    val notifyUrl: String,
    /**页面跳转接口*/
    val pageAccess: String?,
    /**页面跳转地址*/
    val pageUrl: String?,
    val entryOrderNo: String?
): Serializable
