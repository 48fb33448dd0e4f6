package com.rennobex.mobile.dataclass.params

import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.utils.DeviceUtils
import com.rennobex.mobile.utils.NetworkUtils

/*
 * 上送
 * @property app_version app端版本号
 * @property brand 手机品牌
 * @property channel 渠道
 * @property client_ip 客户端ip地址
 * @property custom 自定义字段
 * @property device_model 手机型号
 * @property position GPS位置信息
 * @property soft_version app端版本号
 * @property sys_name 手机系统
 * @property sys_version 手机系统版本
 * @property soft_version_code app端版本代码
 */
data class KaFKaHeader(
    val app_version: String = "",
    val brand: String? = DeviceUtils.getDeviceInfo(context = LstApplication.appCtx).brand,
    val channel: String = "乐速通APP（Android）",
    val client_ip: String? = NetworkUtils.getLocalIPAddress(),
    val custom: String = "",
    val device_model: String? = DeviceUtils.getDeviceInfo(context = LstApplication.appCtx).device,
    val position: String = "",
    val soft_version: String? = "4.2.19",
    val sys_name: String? = DeviceUtils.getDeviceInfo(context = LstApplication.appCtx).oS,
    val sys_version: String? = DeviceUtils.getDeviceInfo(context = LstApplication.appCtx).oSVersion,
    val soft_version_code: Int = 419
)
