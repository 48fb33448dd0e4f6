/*
 * Holds one parking lot's free-parking response: the lot's id and name plus a list of nested offer
 * entries. These classes only carry values and have no methods or shared state.
 */
package com.rennobex.mobile.dataclass.resposne

/**
 * 获取免费停车返回的数据
 */
data class ParkLessData(
    /* 停车场id */
    val parkId: String,
    /* 停车场名字 */
    val parkName: String,
    /* 停车免费里列表 */
    val longCarProductInfo: List<LessPackageData>
){
    /**
     * One parking offer in the lot's list. isMutiCar, isRenew and vehicleType are plain Int codes
     * whose values the code never checks, and amount is a Long.
     */
    data class LessPackageData(
        /* 免费时间 */
        val amount: Long,
        /* 当前已经申请所有此停车优惠的总和 */
        val applyCount: Int,
        /* 是否每个车牌号都可以领取 */
        val isMutiCar: Int,
        /* 是否是续充 */
        val isRenew: Int,
        /* 停车场的code */
        val longCarProductType: String,
        /* 停车优惠描述 */
        val productDescribe: String,
        /* 停车的id */
        val productId: String,
        /* 产品名称 */
        val productName: String,
        /* 停车类型 */
        val productType: String,
        /* 停车类型名字 */
        val productTypeName: String,
        /* 车辆类型 */
        val vehicleType: Int,


    )
}
