/*
 * Holds one non-null integer total with value-based equality.
 */
package com.rennobex.mobile.dataclass.resposne

data class GiftData(val totalNum: Int)
