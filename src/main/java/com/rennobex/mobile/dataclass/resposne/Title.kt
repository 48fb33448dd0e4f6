/*
 * Pairs a Des value with an optional uri string that may be null.
 */
package com.rennobex.mobile.dataclass.resposne

data class Title(
    val des: Des,
    val uri: String?
)
