/*
 * Oil order request fields; most are var so callers can fill values in after construction.
 */
package com.rennobex.mobile.dataclass.params

import com.rennobex.mobile.enum_.PayType

data class OilOrderParams (
        val discountAmount: Long,
        val notifyUrl: String?,
        var oilGunNo: String?,
        var oilNumber: String?,
        var payAmount: Long,
        var payType: PayType?,
        var stationNo: String,
        var totalAmount: Long,
        val oilQuantity: Int,
        var userIp: String?,
        var userName: String?,
        var userNo: String?
){
    /**
     * Zeroes the amounts and oilQuantity, sets a fixed notifyUrl and nulls the rest;
     * discountAmount, notifyUrl and oilQuantity are val, so these defaults cannot change later.
     */
    constructor(stationNo: String):this(0,
            "https://platform.example/notify/#/pcloud",
            null,
            null,
            0,
            null,
            stationNo,
            0,
            0,
            null,
            null,
            null)
}
