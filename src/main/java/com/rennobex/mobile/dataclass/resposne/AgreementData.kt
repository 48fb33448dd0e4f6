/*
 * Holds an inform record's title, content, type, status, and create and update times; informId,
 * version and maxVersion may be null.
 */
package com.rennobex.mobile.dataclass.resposne

data class AgreementData(
    val createBy: String,
    val createTime: String,
    val informContent: String,
    val informId: Int?,
    val informTitle: String,
    val informType: String,
    val remark: Any,
    val status: String,
    val updateTime: String,
    val version: String?,
    val maxVersion : String?
)
