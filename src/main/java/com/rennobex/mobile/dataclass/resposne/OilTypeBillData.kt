/*
 * Holds one oil type's bill line, with copeWith and paidIn as Long and litres as text.
 */
package com.rennobex.mobile.dataclass.resposne

data class OilTypeBillData(
    val copeWith: Long,
    /** 油品编号 */
    val oilNumber: String,
    /** 油品描述 */
    val oilsNumberDescribe: String,
    /** 油品升数 */
    val oilRise: String,
    val paidIn: Long
    )
