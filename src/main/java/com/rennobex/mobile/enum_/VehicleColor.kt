package com.rennobex.mobile.enum_

import java.io.Serializable

/**
 * 车辆颜色
 *
 */
enum class VehicleColor(val code: Int, val desc: String) : Serializable {
    /**
     * 蓝色
     */
    BLUE(0, "蓝色"),

    /**
     * 黄色
     */
    YELLOW(1, "黄色"),

    /**
     * 黑色
     */
    BLACK(2, "黑色"),

    /**
     * 白色
     */
    WHITE(3, "白色"),

    /**
     * 绿白
     */
    GREENWHITE(4, "绿白"),

    /**
     * 绿黄
     */
    GREENYELLOW(5, "绿黄"),

    /**
     * 绿色
     */
    GREEN(6, "绿色"),
}
