/*
 * Holds one push notice record as an immutable value; pushCategory uses the PushCategory enum,
 * while several fields are typed Any and have no checked structure.
 */
package com.rennobex.mobile.dataclass.resposne

import com.rennobex.mobile.enum_.PushCategory

/**
 * Only pushDetails and url are nullable; the times, status and type are plain strings, and
 * isHidden is an Int rather than a Boolean.
 */
data class NoticeData(
    val androidVersion: Any,
    val appId: Any,
    val areaIds: List<Any>,
    val channelId: String,
    val createTime: String,
    val delUser: Any,
    val deviceTypes: String,
    val hiddenNum: Int,
    val id: String,
    val invalidTime: String,
    val iosVersion: Any,
    val isHidden: Int,
    val isSaveToMessage: Boolean,
    val issueArea: Any,
    val messageType: Any,
    val pushAreaType: String,
    val pushCategory: PushCategory,
    val pushContext: String,
    val pushDetails: String?,
    val pushNum: Any,
    val pushStatus: String,
    val pushTime: String,
    val pushTitle: String,
    val pushType: String,
    val scheduleId: Any,
    val taskName: String,
    val updateNum: Int,
    val updateTime: String,
    val url: String?,
    val userPushMessage: Any
)
