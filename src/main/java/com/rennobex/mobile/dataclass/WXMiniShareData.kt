/*
 * Immutable share request bundling userName, path, title, description, bitmapStr and scene; only
 * miniProgramType may be null.
 */
package com.rennobex.mobile.dataclass

data class WXMiniShareData(
    val userName: String,
    val path: String,
    val title: String,
    val description: String,
    val bitmapStr: String,
    val miniProgramType: String?,
    val scene: Int
)
