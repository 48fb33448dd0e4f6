/*
 * Holds an order's number, card number and OBU number together with a snapshot of device and app
 * state, as one serializable record. The three-argument constructor fills in every other field
 * itself. It calls DeviceUtils.getDeviceInfo(LstApplication.appCtx) five separate times and
 * SmartCardBuriedPointHelper twice, so the application context must already be set up before it
 * runs. It leaves outerOrderNo, errCode and wxVersion empty.
 */
package com.rennobex.mobile.dataclass.smartCard.params

import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.utils.DeviceUtils
import com.rennobex.mobile.utils.smartcard.SmartCardBuriedPointHelper
import java.io.Serializable

/**
 * Only deviceType has a default, so direct use of the primary constructor must supply every other
 * field. All fields except deviceType are var, so callers can overwrite them afterwards.
 */
data class SignParams(
    var orderNo: String,
    var cardNo: String,
    var obuNo: String,
    var outerOrderNo: String,
    val deviceType: String = "Android",
    var sysVersion: String,
    var appVersion: String,
    var errCode: String,
    var brand: String,
    var wxVersion: String,
    var system: String,
    var platfrom: String,
    var locationEnabled: String,
    var wifiEnabled: String,
    var model: String
) : Serializable {
    // Fills the remaining fields from the current device and app state
    constructor(
        orderNo: String,
        cardNo: String,
        obuNo: String
    ) : this(
        orderNo,
        cardNo,
        obuNo,
        "",
        "Android",
        DeviceUtils.getDeviceInfo(LstApplication.appCtx).osVersion,
        DeviceUtils.getDeviceInfo(LstApplication.appCtx).appVersion,
        "",
        DeviceUtils.getDeviceInfo(LstApplication.appCtx).brand,
        "",
        DeviceUtils.getDeviceInfo(LstApplication.appCtx).os,
        "Android",
        SmartCardBuriedPointHelper.getInstance().getLocationEnabled(LstApplication.appCtx).toString(),
        SmartCardBuriedPointHelper.getInstance().getWifiEnable(LstApplication.appCtx).toString(),
        DeviceUtils.getDeviceInfo(LstApplication.appCtx).device
    )
}
