/*
 * Bundles an order number, an optional old card number and a new card number with a snapshot of
 * the device's environment into one value. Callers pass only the numbers to a secondary
 * constructor. That constructor fills every other field at that moment, using
 * DeviceUtils.getDeviceInfo on LstApplication.appCtx and the SmartCardBuriedPointHelper singleton.
 */
package com.rennobex.mobile.dataclass.special.params

import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.utils.DeviceUtils
import com.rennobex.mobile.utils.smartcard.SmartCardBuriedPointHelper

/**
 * As a data class, equals and hashCode cover all twelve fields. Two instances for the same order
 * and cards therefore differ if, say, Wi-Fi was switched between their creation.
 */
data class NewCardParams(
    val orderNo: String,
    val cardNo : String?,
    val newCardNo: String,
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
     * Sets cardNo to null for callers with no old card number; every other field is filled exactly
     * as in the three-argument form.
     */
    constructor(
        orderNo: String,
        newCardNo: String
    ) : this(
        orderNo = orderNo,
        cardNo = null,
        newCardNo = newCardNo,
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

    /**
     * deviceType and platfrom are both fixed to "Android". locationEnabled and wifiEnabled hold
     * the helper's results turned into strings with toString.
     */
    constructor(
        orderNo: String,
        cardNo : String?,
        newCardNo: String
    ) : this(
        orderNo = orderNo,
        cardNo = cardNo,
        newCardNo = newCardNo,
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
