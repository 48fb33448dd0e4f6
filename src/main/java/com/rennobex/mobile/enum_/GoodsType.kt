package com.rennobex.mobile.enum_

import java.io.Serializable

/*
 * 商品类型
 * */
enum class GoodsType(val desc: String) : Serializable {
    /*停车场*/
    PARK("停车场"),
    /*长租办理*/
    LEASE("长租办理"),
    /*加油*/
    OILS("加油"),
    /*北京道路停车*/
    ROADSIDE("北京道路停车")
}
