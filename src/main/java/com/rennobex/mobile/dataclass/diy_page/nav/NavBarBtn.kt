/*
 * Describes a nav bar button; its group list nests further buttons of the same type.
 */
package com.rennobex.mobile.dataclass.diy_page.nav

import java.util.ArrayList

data class NavBarBtn(
    val address: String,
    val group: ArrayList<NavBarBtn>,
    val icon: String,
    val isGroup: Boolean,
    val type: String,
    val typeName: String,
    val text: String?
)
