/*
 * Holds a page number and page size as two integers, with no range checks.
 */
package com.rennobex.mobile.dataclass.params

data class ListBaseParams(
    val page: Int,
    val size: Int
)
