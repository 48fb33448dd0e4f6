package com.rennobex.mobile.dataclass.params

/**
 * 还车点相关参数
 * isLongRental : 是否长租
 * km：距离参数
 * parkId：还车点id
 * parkName：还车点名称
 */
data class ParkListParams(
    val isLongRental: String?, //是否长租
    val km : Int?, //搜索当前点站点的距离
    val latitude: Double?,
    val longitude: Double?,
    val parkId: String?, //所选点的id
    val parkName: String?, //预制还车点名称
    val orderNo: String?, //所选订单id
    val pageSize : Int?, //每页显示多少条
    val pageNumber : Int? //页码
) {



    /**
     * 获取还车点相关信息
     */
    constructor(isLongRental: String, latitude: Double, longitude: Double) : this(
        isLongRental,
        null,
       latitude,
          longitude,
          null,
         "",
        null,
         3,
         1
    )

    /**
     * 获取当地还车点的信息
     */
    constructor(isLongRental: String, parkName: String, km: Int?, latitude: Double, longitude: Double, pageSize: Int,pageNumber: Int) : this(
        isLongRental,
        km,
         latitude,
        longitude,
         null,
         parkName,
         null,
         pageSize,
         pageNumber
    )

    /**
     * 获取当前站点信息
     */
    constructor(latitude: Double,longitude: Double,parkId:String) : this(
        null,
        null,
        latitude,
        longitude,
        parkId,
        null,
        null,
        null,
     null
    )

    /**
     * 获取所选站点信息
     */
    constructor(parkId:String) : this(
        null,
        null,
    null,
        null,
        parkId,
    null,
    null,
    null,
    null
    )
    /**
     * 获取所选订单信息
     */
    constructor(parkId:String,orderNo : String) : this(
        null,
        null,
        null,
        null,
        parkId,
        null,
        orderNo,
        null,
        null
    )
}
