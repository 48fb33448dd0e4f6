/*
 * Groups a level's benefit entries under one name; the companion object defines the integer
 * constants 0 and 1.
 */
package com.rennobex.mobile.dataclass.rights

import java.util.ArrayList

data class RightsList(
    val rightsName: String,
    val level: Int,
    val list: ArrayList<RightsData>,
    val rightType: Int
) {
    companion object{
        const val ITEM_FREE = 0
        const val ITEM_VIP = 1
    }
}
