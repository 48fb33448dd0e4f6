/*
 * Immutable record of one view: its id, name, versions and nested ViewProperty.
 */
package com.rennobex.mobile.dataclass.diy_page

data class ViewData(
    val endType: String,
    val id: Int,
    val name: String,
    val property: ViewProperty,
    val versionNumber: String,
    val templateVersion: Int
)
