/*
 * Single-field wrapper around a list of MemberLevelX values.
 */
package com.rennobex.mobile.dataclass.rights

data class MemberLevel(
    val memberLevelList: List<MemberLevelX>
)
