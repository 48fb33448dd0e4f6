/*
 * Holds four Long values, with generated equals, hashCode and copy.
 */
package com.rennobex.mobile.dataclass.resposne

data class BillData(
    val copeWith: Long,
    val js: Long,
    val num: Long,
    val paidIn: Long
)
