/*
 * Pairs nav bar identity fields with the NavBarProperty holding its contents.
 */
package com.rennobex.mobile.dataclass.diy_page.nav

data class NavBarData(
    val icon: String,
    val id: String,
    val name: String,
    val property: NavBarProperty,
    val uid: String,
    val version: String
)
