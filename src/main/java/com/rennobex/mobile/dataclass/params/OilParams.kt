package com.rennobex.mobile.dataclass.params

/**
 * 加油参数
 * km : 距离值
 *      分页加载时使用pageNumber   (默认值为1)  和pageSize  (默认值为3)
 * oilsName : 加油站关键字
 * oilsId : 加油站id 和经纬度 为必填项
 */
data class OilParams(

    val oilsId: String?, //预制站点id
    val oilsName: String?,
    val area: String?,//预制地区查询

    val km: Int?, //搜索当前点站点的距离
    val pageNumber : Int?, //页码
    val pageSize : Int?, //每页显示多少条

    val latitude: Double,
    val longitude: Double
) {

    /**
     * 获取附近可加油地点的相关信息
     */
    constructor(latitude: Double,longitude: Double, km: Int?) : this(
        null,
        "",
        null,
        km,
        1,
        3,
        latitude,
        longitude
    )

    /**
     * 按加油站关键字分页获取加油点的相关信息
     */
    constructor(oilsName: String, pageNumber: Int, pageSize: Int, latitude: Double,longitude: Double) : this(
        null,
        oilsName,
        null,
        null,
        pageNumber,
        pageSize,
        latitude,
        longitude
    )

    /**
     * 获取单个加油点的信息
     */
    constructor(oilsId: String, oilsName: String?, latitude: Double,longitude: Double) : this(
        oilsId,
        oilsName,
        null,
        null,
        null,
        null,
        latitude,
        longitude
    )

}
