/*
 * Combines a category string with Extras and Title objects, all three required.
 */
package com.rennobex.mobile.dataclass.resposne

data class Message(
    val category: String,
    val extras: Extras,
    val title: Title
)
