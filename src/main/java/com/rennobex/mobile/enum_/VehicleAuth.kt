package com.rennobex.mobile.enum_

/**
 * 车辆是否认证
 *
 */
enum class VehicleAuth(desc: String) {

    /**
     * 未认证
     */
    NOT_AUTH("未认证"),

    /**
     * 已认证
     */
    IS_AUTH("已认证"),
}
