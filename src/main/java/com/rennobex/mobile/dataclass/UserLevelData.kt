/*
 * Immutable record of a user's level, growth value and mark; only levelName may be null.
 */
package com.rennobex.mobile.dataclass

data class UserLevelData(
    val createTime: String,
    val growthValue: Int,
    val level: Int,
    val levelId: Int,
    val levelName: String?,
    val mark: String,
    val userId: String
)
