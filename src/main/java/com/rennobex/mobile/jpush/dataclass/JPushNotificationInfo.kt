package com.rennobex.mobile.jpush.dataclass

/**
 * 极光推送的通知信息,区分两个部分
 */
data class JPushNotificationInfo(
    val notificationInfo: JPushNotifyDetailsInfo?,
    val notification: JPushNotifyDetailsInfo?
)
