package com.rennobex.mobile.utils

object StringUtils {

    /** True when the value read now is the same as the one first read (e.g. a card number). */
    fun isNotChange(before: String?, now: String?): Boolean = before == now
}
