/*
 * Level record nesting a MemberLevel, which wraps a MemberLevelX list.
 */
package com.rennobex.mobile.dataclass.rights

data class LevelData(
    val avatar: String,
    val expireTime: Long,
    val growthValue: Int,
    val level: Int,
    val memberLevel: MemberLevel
)
