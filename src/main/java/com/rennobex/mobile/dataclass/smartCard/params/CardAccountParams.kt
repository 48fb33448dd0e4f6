/*
 * Holds a card number and an optional order number together with device and app details, and its
 * two secondary constructors fill every other field themselves. In both, deviceType and platfrom
 * are fixed to "Android". Versions, brand, os and device come from DeviceUtils.getDeviceInfo on
 * LstApplication.appCtx. Location and wifi states come from SmartCardBuriedPointHelper and are
 * stored as strings.
 */
package com.rennobex.mobile.dataclass.smartCard.params

import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.utils.DeviceUtils
import com.rennobex.mobile.utils.smartcard.SmartCardBuriedPointHelper

data class CardAccountParams(
    val cardNo: String,
    val orderNo: String?,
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
     * Calls getDeviceInfo once per field, five times in all, instead of reusing one result, and
     * keeps the given non-null orderNo.
     */
    constructor(
        cardNo: String,
        orderNo: String
    ) : this(
        cardNo,
        orderNo,
        "Android",
        DeviceUtils.getDeviceInfo(LstApplication.appCtx).osVersion,
        DeviceUtils.getDeviceInfo(LstApplication.appCtx).appVersion,
        DeviceUtils.getDeviceInfo(LstApplication.appCtx).brand,
        DeviceUtils.getDeviceInfo(LstApplication.appCtx).os,
        "Android",
        SmartCardBuriedPointHelper.getInstance()
            .getLocationEnabled(LstApplication.appCtx).toString(),
        SmartCardBuriedPointHelper.getInstance()
            .getWifiEnable(LstApplication.appCtx).toString(),
        DeviceUtils.getDeviceInfo(LstApplication.appCtx).device

    )

    /**
     * Fills the same device-derived defaults as the constructor above, but sets orderNo to null.
     */
    constructor(cardNo: String) : this(
        cardNo,
        null,
        "Android",
        DeviceUtils.getDeviceInfo(LstApplication.appCtx).osVersion,
        DeviceUtils.getDeviceInfo(LstApplication.appCtx).appVersion,
        DeviceUtils.getDeviceInfo(LstApplication.appCtx).brand,
        DeviceUtils.getDeviceInfo(LstApplication.appCtx).os,
        "Android",
        SmartCardBuriedPointHelper.getInstance()
            .getLocationEnabled(LstApplication.appCtx).toString(),
        SmartCardBuriedPointHelper.getInstance()
            .getWifiEnable(LstApplication.appCtx).toString(),
        DeviceUtils.getDeviceInfo(LstApplication.appCtx).device
    )
}
