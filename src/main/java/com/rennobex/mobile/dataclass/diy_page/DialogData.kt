/*
 * Wraps a DialogProperty with a dialog flag, an id, a uid and a version string.
 */
package com.rennobex.mobile.dataclass.diy_page

data class DialogData(
    val dialog: Boolean,
    val id: String,
    val property: DialogProperty,
    val uid: Long,
    val version: String
)
