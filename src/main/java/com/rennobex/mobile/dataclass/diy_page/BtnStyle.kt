package com.rennobex.mobile.dataclass.diy_page

/**
 * 按钮形态
 */
data class BtnStyle(
    val btnText:String,//文字
    val btnTextColor:String,//文字颜色
    val btnTextSize:Float,//文字大小
    val btnTextBold :Boolean,//是否加粗
    val btnHeight:Float,//高度
    val btnBgType:String,//背景类型
    val btnBgColor:String,//背景色值
    val btnBgImg:String,//背景图
    val borderRadius:Float,//圆角
    val borderTopLeftRadius:Float,//左上圆角
    val borderTopRightRadius:Float,//右上圆角
    val borderBottomRightRadius:Float,//右下圆角
    val borderBottomLeftRadius:Float,//左下圆角
)
