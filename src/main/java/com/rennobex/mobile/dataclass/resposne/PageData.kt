package com.rennobex.mobile.dataclass.resposne

/**
 * One configured page; channelType and pageType stay raw integer codes, not enums.
 */
data class PageData(
    /// 应用ID
    val appId: String,
    /// 1 生产环境 2 测试环境 3 开发环境
    val channelType: Int,
    /// 创建时间
    val createTime: String,
    /// 页面id
    val id: String,
    /// 页面模板类型（1:优惠，2:保养代办，3:加油，4:停车，5:洗车,6:金融中心,7:协议）
    val pageType: Int,
    /// 最近更新时间
    val updateTime: String,
    /// 需要跳转的url
    val url: String
)
