package com.rennobex.mobile.dataclass.diy_page

/**
 * 角标数据
 */
data class BadgeModel(
    val show :Boolean,//是否显示
    val textColor:String,//文字色值
    val bgColor:String,//背景色值
    val text:String,//角标文字

    )
