/*
 * Bundles the values for a smart-card OBU order step, combining transaction data from the caller
 * with device and app details. The secondary constructor encrypts the card and OBU numbers with
 * SecretUtils.encryptMode under a fixed key string, and sets deviceType and platfrom to "Android".
 * It reads the OS, app version, brand, system and model from DeviceUtils, and the location and
 * Wi-Fi flags from SmartCardBuriedPointHelper, all through LstApplication.appCtx.
 */
package com.rennobex.mobile.dataclass.smartCard.params

import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.utils.DeviceUtils
import com.rennobex.mobile.utils.encry.SecretUtils
import com.rennobex.mobile.utils.smartcard.SmartCardBuriedPointHelper

/**
 * The primary constructor stores every value exactly as given, so cardNo and obuNo stay
 * unencrypted unless the caller encrypts them first; the data class's copy, equality and hashCode
 * cover all sixteen fields.
 */
data class ObuSysParams(
    val orderNo: String,
    val cardNo: String,
    val obuNo: String,
    val randomForMAC: String,
    val posTSN: Int,
    val deviceType: String,
    val randomOfTrans: String,
    val vehicleInfoOfEncrypt: String,
    val sysVersion: String,
    val appVersion: String,
    val brand: String,
    val system: String,
    val platfrom: String,
    val locationEnabled: String,
    val wifiEnabled: String,
    val model: String
) {
    // Card and OBU numbers are encrypted; device details are filled in from the app context
    constructor(
        orderNo: String, cardNo: String, obuNo: String, randomForMAC: String,
        posTSN: Int, randomOfTrans: String, vehicleInfoOfEncrypt: String
    ) : this(
        orderNo,
        SecretUtils.encryptMode(
            cardNo.toByteArray(),
            "ISSUE_SECRET_KEY_PLACEHOLDER"
        ),
        SecretUtils.encryptMode(
            obuNo.toByteArray(),
            "ISSUE_SECRET_KEY_PLACEHOLDER"
        ),
        randomForMAC = randomForMAC,
        posTSN = posTSN,
        deviceType = "Android",
        randomOfTrans = randomOfTrans,
        vehicleInfoOfEncrypt = vehicleInfoOfEncrypt,
        sysVersion = DeviceUtils.getDeviceInfo(LstApplication.appCtx).oSVersion,
        appVersion = DeviceUtils.getDeviceInfo(LstApplication.appCtx).appVersion,
        brand = DeviceUtils.getDeviceInfo(LstApplication.appCtx).brand,
        system = DeviceUtils.getDeviceInfo(LstApplication.appCtx).oS,
        platfrom = "Android",
        locationEnabled = SmartCardBuriedPointHelper.getInstance()
            .getLocationEnabled(LstApplication.appCtx).toString(),
        wifiEnabled = SmartCardBuriedPointHelper.getInstance()
            .getWifiEnable(LstApplication.appCtx).toString(),
        model = DeviceUtils.getDeviceInfo(LstApplication.appCtx).device
    )
}
