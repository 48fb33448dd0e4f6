/*
 * Holds a nav bar's colors, background, title and search styling, plus separate left and right
 * button lists.
 */
package com.rennobex.mobile.dataclass.diy_page.nav

import java.util.ArrayList

data class NavBarProperty(
    val backgroundColor: String,
    val backgroundImage: String,
    val leftBtn: ArrayList<NavBarBtn>,
    val middleType: String,
    val placeholder: String,
    val rightBtn: ArrayList<NavBarBtn>,
    val searchBgColor: String,
    val searchBorderColor: String,
    val title: String
)
