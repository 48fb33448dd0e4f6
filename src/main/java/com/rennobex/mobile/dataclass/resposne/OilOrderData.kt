/*
 * Holds one fuel order record: station, gun, fuel number, quantity, finish time and three
 * whole-number amounts.
 */
package com.rennobex.mobile.dataclass.resposne

/**
 * oilQuantity is a String here, unlike the Double in OilBillData.
 */
data class OilOrderData (
    val address: String,
    val copeWith: Long,
    val discount: Long,
    val finishTime: String,
    val fourKey: String,
    val oilGunNo: String,
    val oilNumber: String,
    val oilsNumberDescribe: String,
    val oilQuantity: String,
    val oilsId: String,
    val oilsName: String,
    val orderNo: String,
    val paidIn: Long
    )
