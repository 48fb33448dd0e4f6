/*
 * Builds the single-login request, filling device IDs, push registration and status itself so
 * callers supply only tokenID and userName.
 */
package com.rennobex.mobile.dataclass.params

import cn.jpush.android.api.JPushInterface

import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.utils.SharedPreUtils

/**
 * Defaults run on each construction, so pushID is read then, and a null deviceId becomes an empty
 * string.
 */
data class SingleLoginParams(
    val deviceID: String = LstApplication.deviceId ?: "",
    val finderDeviceId: String = SharedPreUtils.getString("key_finder_device_id", ""),
    val pushID: String = JPushInterface.getRegistrationID(LstApplication.appCtx),
    val status: String = "1",
    val tokenID: String,
    val userName: String
)
