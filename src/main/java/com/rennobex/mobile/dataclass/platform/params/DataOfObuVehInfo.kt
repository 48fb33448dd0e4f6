/*
 * Holds the three values nested inside DataOfObuVehData's single property.
 */
package com.rennobex.mobile.dataclass.platform.params

data class DataOfObuVehInfo(
    val posTSN: Int,
    val obuNo: String,
    val randomForMAC: String
)
