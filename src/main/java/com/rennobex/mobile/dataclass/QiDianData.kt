/*
 * Pairs a haveOrder flag with a non-null order String.
 */
package com.rennobex.mobile.dataclass

data class QiDianData(
    val haveOrder:Boolean,
    val order:String,
)
