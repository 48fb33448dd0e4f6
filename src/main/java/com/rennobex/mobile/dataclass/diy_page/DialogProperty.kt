package com.rennobex.mobile.dataclass.diy_page

import java.util.ArrayList

//通知实体类
data class DialogProperty(
    val address: String,
    val imgUrl: String,
    val x: Int,
    val y: Int,
    val times: Int,
    val uid: Long,
    val list: ArrayList<DialogProperty>,
    val url: String
)
