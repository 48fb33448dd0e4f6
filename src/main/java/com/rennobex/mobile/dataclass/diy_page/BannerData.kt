package com.rennobex.mobile.dataclass.diy_page

/**
 * 卡片
 */
data class BannerData(
    val address: String,//地址
    val imgUrl: String,//背景图
    val mainColor: String,//主色调
    val type: String,//类型
    val videoUrl: String,//视频地址
    val appTabType: String,//跳转类型
    val appTabTypeValue: String,
)
