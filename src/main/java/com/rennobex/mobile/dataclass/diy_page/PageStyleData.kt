/*
 * Page style values: both background fields may be null, but the description may not.
 */
package com.rennobex.mobile.dataclass.diy_page

data class PageStyleData(
    val backgroundColor: String?,
    val backgroundImage: String?,
    val description: String
)
