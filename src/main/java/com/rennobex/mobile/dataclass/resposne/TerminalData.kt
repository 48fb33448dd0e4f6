/*
 * Carries one order record with its vehicle, card, user and fee details, and implements
 * Serializable so instances can go through Java serialization.
 */
package com.rennobex.mobile.dataclass.resposne

import com.rennobex.mobile.enum_.OrderType
import com.rennobex.mobile.enum_.VehicleColor
import com.rennobex.mobile.enum_.VehicleType
import java.io.Serializable

/**
 * The carType, vehplateColor and vehplateType fields are nullable, so readers must handle their
 * absence; rechargeFee is typed Any, so callers need a type check before numeric use.
 */
data class TerminalData(
    val carColor: String,
    val carNumber: String,
    val carType: String?,
    val cardNo: String,
    val createBy: String,
    val createTime: String,
    val orderCategory: String,
    val orderNo: String,
    val orderStatus: String,
    val orderType: OrderType,
    val platformOrderNo: String,
    val rechargeFee: Any,
    val thirdOrderNo: String,
    val userNo: String,
    val userType: String,
    val vehplateColor: VehicleColor?,
    val vehplateNo: String,
    val vehplateType: VehicleType?
):Serializable
