/*
 * Mutable item record: Id, icon default 0, showFlag false; name, content required.
 */
package com.rennobex.mobile.dataclass

data class SettingItemInfo(
    var Id: Int = 0,
    var icon: Int = 0,
    var name: String,
    var showFlag: Boolean = false,
    var content: String
)
