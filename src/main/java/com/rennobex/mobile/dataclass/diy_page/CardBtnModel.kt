package com.rennobex.mobile.dataclass.diy_page

/**
 * Card button image; x and y give its top-left corner, no defaults.
 */
data class CardBtnModel(
    val cardBtnUrl: String,//按钮图片
    val x: Float,//左坐标
    val y: Float,//上坐标
    val width: Float,//宽度
    val height: Float,//高度


)
