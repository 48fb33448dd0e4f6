/*
 * Immutable version record; isUpdate is kept as String, so callers must compare text.
 */
package com.rennobex.mobile.dataclass.resposne

data class VersionData(
    val fileName: String,
    val fileUrl: String,
    val id: Int,
    val isUpdate: String,
    val updateDescribe: String,
    val updateSystem: String,
    val version: String,
    val versionName: String
)
