/*
 * Carries one non-null string field, dataAndMac, and nothing else.
 */
package com.rennobex.mobile.dataclass.resposne

data class CardDelayData(
    val dataAndMac: String
)
