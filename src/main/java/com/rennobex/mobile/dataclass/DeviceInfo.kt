package com.rennobex.mobile.dataclass

/**
 * Every field is mutable and non-null with no default, so all ten must be supplied.
 */
data class DeviceInfo(
    var deviceId: String, // 设备唯一标识
    var device: String, // 设备类型,如:HUAWEI-AAA,
    var oS: String, // "Android",
    var oSVersion: String, // android版本号,如:9,
    var carrier: String, // 运营商,如:中国移动
    var resolution: String, // 手机分辨率,如:1080*1920,
    var density: String, // 密度,如1.5,
    var locale: String, // "ZH-CN"
    var appVersion: String, // 客户端版本号

    var brand: String,//设备品牌
) {
    // Callers read oS and oSVersion as os and osVersion.
    val os: String get() = oS
    val osVersion: String get() = oSVersion
}
