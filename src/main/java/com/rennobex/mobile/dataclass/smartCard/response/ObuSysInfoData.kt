package com.rennobex.mobile.dataclass.smartCard.response

/**
 * TSN,密文，明文
 * 写入 系统信息 （OBU）
 *
 */
data class ObuSysInfoData(
    val cmdOfWriteSystemInfo: String,       //写入 系统信息 的指令，
    val vehicleInfoOfDecrypt:String,         //  返回数据的解密信息，即 解密指令域
    val posTSN:Int,         //交易序列号
    )
