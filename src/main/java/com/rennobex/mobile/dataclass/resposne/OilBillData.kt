/*
 * Holds one fuel bill record: order and fuel identifiers, quantity, finish time and three
 * whole-number amounts.
 */
package com.rennobex.mobile.dataclass.resposne

data class OilBillData (
    val orderNo:String,
    val oilsName:String,
    val oilsId:String,
    val oilNumber:String,
    val oilsNumberDescribe:String,
    val oilQuantity:Double,
    val finishTime:String,
    val discountAmount:Long,
    val payAmount:Long,
    val totalAmount:Long,

)
