/*
 * Holds the request parameters for a vehicle smart-card operation, pairing the order, card, OBU,
 * MAC random and terminal serial number with a snapshot of device and app state. The secondary
 * constructor derives every device field, so callers supply only the five order values.
 */
package com.rennobex.mobile.dataclass.smartCard.params

import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.utils.DeviceUtils
import com.rennobex.mobile.utils.encry.SecretUtils
import com.rennobex.mobile.utils.smartcard.SmartCardBuriedPointHelper

/**
 * The primary constructor stores each value as given, so cardNo and obuNo must already be
 * encrypted when it is called directly. The secondary one encrypts the UTF-8 bytes of cardNo and
 * obuNo via SecretUtils.encryptMode, calls DeviceUtils.getDeviceInfo once per device field, and
 * turns the location and Wi-Fi flags into strings.
 */
data class VehicleParams(
    val orderNo: String,
    val cardNo: String,
    val obuNo: String,
    val randomForMAC: String,
    val posTSN: Int,
    val deviceType: String,
    val sysVersion: String,
    val appVersion: String,
    val brand: String,
    val system: String,
    val platfrom: String,
    val locationEnabled: String,
    val wifiEnabled: String,
    val model: String
) {
    // Encrypts card and OBU numbers and fills in the current device information
    constructor(
        orderNo: String,
        cardNo: String,
        obuNo: String,
        randomForMAC: String,
        posTSN: Int
    ) : this(
        orderNo = orderNo,
        cardNo = SecretUtils.encryptMode(cardNo.toByteArray(), "ISSUE_SECRET_KEY_PLACEHOLDER"),
        obuNo = SecretUtils.encryptMode(obuNo.toByteArray(), "ISSUE_SECRET_KEY_PLACEHOLDER"),
        randomForMAC = randomForMAC,
        posTSN = posTSN,
        deviceType = "Android",
        sysVersion = DeviceUtils.getDeviceInfo(LstApplication.appCtx).oSVersion,
        appVersion = DeviceUtils.getDeviceInfo(LstApplication.appCtx).appVersion,
        brand = DeviceUtils.getDeviceInfo(LstApplication.appCtx).brand,
        system = DeviceUtils.getDeviceInfo(LstApplication.appCtx).os,
        platfrom = "Android",
        locationEnabled = SmartCardBuriedPointHelper.getInstance().getLocationEnabled(LstApplication.appCtx).toString(),
        wifiEnabled = SmartCardBuriedPointHelper.getInstance().getWifiEnable(LstApplication.appCtx).toString(),
        model = DeviceUtils.getDeviceInfo(LstApplication.appCtx).device
        )

}
