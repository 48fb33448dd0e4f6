/*
 * Bundles an order number, card and OBU numbers with device and environment details into one
 * parameter object. The three-argument constructor reads the remaining values through
 * LstApplication.appCtx. It calls DeviceUtils.getDeviceInfo once for each device field, and takes
 * the location and Wi-Fi flags from SmartCardBuriedPointHelper.
 */
package com.rennobex.mobile.dataclass.special.params

import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.utils.DeviceUtils
import com.rennobex.mobile.utils.smartcard.SmartCardBuriedPointHelper

/**
 * deviceType is the only nullable field. The primary constructor stores every value as given. The
 * secondary one sets deviceType and platfrom to the literal "Android" and keeps the location and
 * Wi-Fi flags as their toString() text.
 */
data class BaseSpecialParams(
        val orderNo: String,
        val cardNo: String,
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
) {
    // Fills the device and environment fields from the current device
    constructor(orderNo: String, cardNo: String, obuNo: String) : this(
            orderNo,
            cardNo,
            obuNo,
            "Android",
            DeviceUtils.getDeviceInfo(LstApplication.appCtx).oSVersion,
            DeviceUtils.getDeviceInfo(LstApplication.appCtx).appVersion,
            DeviceUtils.getDeviceInfo(LstApplication.appCtx).brand,
            DeviceUtils.getDeviceInfo(LstApplication.appCtx).os,
            "Android",
            SmartCardBuriedPointHelper.getInstance().getLocationEnabled(LstApplication.appCtx).toString(),
            SmartCardBuriedPointHelper.getInstance().getWifiEnable(LstApplication.appCtx)
                    .toString(),
            DeviceUtils.getDeviceInfo(LstApplication.appCtx).device
    )
}
