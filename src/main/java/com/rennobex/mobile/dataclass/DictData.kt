/*
 * Holds one entry's code, label, sort order, type, value and string flags; cssClass accepts any
 * type.
 */
package com.rennobex.mobile.dataclass

data class DictData(
    val cssClass: Any,
    val dictCode: Int,
    val dictLabel: String,
    val dictSort: Int,
    val dictType: String,
    val dictValue: String,
    val isDefault: String,
    val listClass: String,
    val status: String
)
