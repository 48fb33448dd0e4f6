/*
 * Holds one page of MessageData entries with string page and size fields.
 */
package com.rennobex.mobile.dataclass.resposne

data class MessageListData(
    val dataList: List<MessageData>,
    val page: String,
    val size: String,
    val totalCount: Int,
    val totalPage: Int
)
