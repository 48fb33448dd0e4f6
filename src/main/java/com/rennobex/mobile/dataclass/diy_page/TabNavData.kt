/*
 * Immutable holder pairing a tab navigation entry's identifying strings with its TabNavProperty.
 */
package com.rennobex.mobile.dataclass.diy_page

data class TabNavData(
    val icon: String,
    val id: String,
    val name: String,
    val property: TabNavProperty,
    val uid: String,
    val version: String
)
