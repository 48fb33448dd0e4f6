/*
 * Immutable title and url pair; TabNavProperty keeps a list of these.
 */
package com.rennobex.mobile.dataclass.diy_page

data class TabNavItem(
    val title: String,
    val url: String
)
