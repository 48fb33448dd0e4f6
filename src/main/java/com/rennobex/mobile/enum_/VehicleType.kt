package com.rennobex.mobile.enum_

/**
 * 车辆类型
 *
 */
enum class VehicleType(val value: String) {

    /**
     * 货车
     */
    TRUCK("货车"),

    /**
     * 专项作业车
     */
    SPECIALWORK_CAR("专项作业车"),

    /**
     * 客车
     */
    PASSENGER_CAR("客车"),

    /**
     * 集装箱
     */
    TRUCK_CONTAINER("集装箱"),
}
