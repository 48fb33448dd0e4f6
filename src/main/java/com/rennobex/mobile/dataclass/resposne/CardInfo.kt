/*
 * Holds card and vehicle details, all as non-null strings, and implements Serializable so Java
 * serialization can write it.
 */
package com.rennobex.mobile.dataclass.resposne

import java.io.Serializable

data class CardInfo(
    val bindStatus: String,
    val cardNo: String,
    val cardType: String,
    val limit: String,
    val vehPayFlag: String,
    val vehTypeCode: String,
    val vehplateColorCode: String,
    val vehplateNo: String
) : Serializable
