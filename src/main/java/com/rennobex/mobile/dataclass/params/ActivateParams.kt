package com.rennobex.mobile.dataclass.params

import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.utils.DeviceUtils
import com.rennobex.mobile.utils.smartcard.SmartCardBuriedPointHelper

/**
 * @param mobileNo 手机号
 * @param deviceType 设备类型 eg:Android iOS
 * @param sysVersion 系统版本：eg: 12.15.3
 * @param appVersion 当前版本：eg: 1.3.1
 * @param brand 设备品牌：eg: HUAWEI
 * @param system 设备系统：eg: android
 * @param platfrom 平台来源
 * @param locationEnabled 定位开关: eg: true 1
 * @param wifiEnabled  WiFi开关： eg：1 true
 * @param model 设备型号：eg: TAS-AL00
 * @param vehPlateNo 车牌号
 * */
data class ActivateParams(
    val mobileNo: String,
    val vehPlateNo:String?,
    val deviceType: String?,
    val sysVersion: String,
    val appVersion: String,
    val brand: String,
    val system: String,
    val platfrom: String,
    val locationEnabled: String,
    val wifiEnabled: String,
    val model: String
) {
    /**
     * Fills every device field at call time from LstApplication.appCtx. getDeviceInfo is
     * called again for each field, not shared. deviceType and platfrom are fixed to "Android",
     * while system comes from getOS(). locationEnabled and wifiEnabled are whatever toString gives
     * for the helper's results, so the wire format follows those return types.
     */
    constructor(mobileNo: String,vehPlateNo:String?) : this(
        mobileNo,
        vehPlateNo,
        deviceType = "Android",
        sysVersion = DeviceUtils.getDeviceInfo(LstApplication.appCtx).oSVersion,
        appVersion = DeviceUtils.getDeviceInfo(LstApplication.appCtx).appVersion,
        brand = DeviceUtils.getDeviceInfo(LstApplication.appCtx).brand,
        system = DeviceUtils.getDeviceInfo(LstApplication.appCtx).oS,
        platfrom = "Android",
        locationEnabled = SmartCardBuriedPointHelper.getInstance().getLocationEnabled(LstApplication.appCtx).toString() ,
        wifiEnabled = SmartCardBuriedPointHelper.getInstance().getWifiEnable(LstApplication.appCtx).toString(),
        model = DeviceUtils.getDeviceInfo(LstApplication.appCtx).device
    )
}
