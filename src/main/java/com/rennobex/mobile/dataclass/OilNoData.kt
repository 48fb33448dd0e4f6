/*
 * Holds an oil entry's id, number, description and a list of integer gun numbers.
 */
package com.rennobex.mobile.dataclass

data class OilNoData(
    val oilsId:String,
    val oilsNumber:String,
    val oilsNumberDescribe:String,
    val oilGunNo:List<Int>
)
