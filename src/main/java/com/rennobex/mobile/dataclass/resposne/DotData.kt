package com.rennobex.mobile.dataclass.resposne

/**
 * 消息-卖消息接口相应相应体
 */
data class DotData(val unRead: Boolean?)
