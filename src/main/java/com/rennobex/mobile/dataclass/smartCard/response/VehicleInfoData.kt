package com.rennobex.mobile.dataclass.smartCard.response

/**
 * TSN,密文，明文
 * 写入车辆信息 （OBU）
 *
 */
data class VehicleInfoData(
    val cmdOfWriteVehicleInfo: String,       //写入车辆信息的指令，即 写入指令域
    val returnCode:Int,         //  返回码
    val posTSN:Int,         //交易序列号
    val randomOfTrans:String,           //随机数
    val timeStamp:Long,           //时间戳
    )
