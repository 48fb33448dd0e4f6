/*
 * Holds the fields of one JPush notification. Only title and content are mutable, and the class
 * implements Serializable, so every field type is serializable too.
 */
package com.rennobex.mobile.jpush.dataclass

import java.io.Serializable

data class JPushNotifyDetailsInfo(
    val category: String,
    val url: String,
    val pushTime: String,
    val sendTime: Long,//发送的时间
    val isSaveToMessageList: Boolean,//是否保存到消息列表中去
    var title: String,
    var content: String,
    val OrderSerialno: String,
    val Passid: String,
    val trafficType: String,
) : Serializable
