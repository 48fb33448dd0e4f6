/*
 * Carries an order's identifiers, status, type, date and vehicle plate fields; being Serializable,
 * it works with Java object serialization.
 */
package com.rennobex.mobile.dataclass.resposne

import java.io.Serializable

data class ApplyOrderData(
    val appId: String,
    val obuFlag: String,
    val orderDate: String,
    val orderNo: String,
    val orderStatus: String,
    val orderType: String,
    val partnerId: String,
    val reloadVehinfoFlag: Boolean,
    val vehPlateColor: String,
    val vehPlateNo: String
): Serializable
