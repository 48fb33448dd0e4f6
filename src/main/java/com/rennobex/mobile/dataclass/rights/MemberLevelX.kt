/*
 * Holds one membership level's growth-value bounds and display fields.
 */
package com.rennobex.mobile.dataclass.rights

data class MemberLevelX(
    val backgroundUrl: String,
    val color: String,
    val growthMaxValue: Int,
    val growthMinValue: Int,
    val icon: String,
    val level: Int,
    val name: String
)
