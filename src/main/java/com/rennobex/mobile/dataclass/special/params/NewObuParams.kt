/*
 * Pairs an order number and obuNo with the same device snapshot that NewCardParams carries. That
 * snapshot is read from DeviceUtils and SmartCardBuriedPointHelper through LstApplication.appCtx
 * when the two-argument constructor runs.
 */
package com.rennobex.mobile.dataclass.special.params

import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.utils.DeviceUtils
import com.rennobex.mobile.utils.smartcard.SmartCardBuriedPointHelper

/**
 * Unlike NewCardParams, this class has no old-number field; its device fields have the same names
 * and order.
 */
data class NewObuParams(
    val orderNo: String,
    val obuNo: String,
    val deviceType: String?,
    val sysVersion: String,
    val appVersion: String,
    val brand: String,
    val system: String,
    val platfrom: String,
    val locationEnabled: String,
    val wifiEnabled: String,
    val model: String
){
    /**
     * getDeviceInfo is called once per field, so each device value comes from its own call made
     * during construction.
     */
    constructor(
        orderNo: String,
        obuNo: String
    ) : this(
        orderNo = orderNo,
        obuNo = obuNo,
        deviceType = "Android",
        sysVersion = DeviceUtils.getDeviceInfo(LstApplication.appCtx).osVersion,
        appVersion = DeviceUtils.getDeviceInfo(LstApplication.appCtx).appVersion,
        brand = DeviceUtils.getDeviceInfo(LstApplication.appCtx).brand,
        system = DeviceUtils.getDeviceInfo(LstApplication.appCtx).os,
        platfrom = "Android",
        locationEnabled = SmartCardBuriedPointHelper.getInstance().getLocationEnabled(LstApplication.appCtx).toString(),
        wifiEnabled = SmartCardBuriedPointHelper.getInstance().getWifiEnable(LstApplication.appCtx).toString(),
        model = DeviceUtils.getDeviceInfo(LstApplication.appCtx).device
    )
}
