/*
 * Holds the request parameters for an OBU record: order number, card and OBU numbers, the posTSN
 * sequence number, signed and expiry dates, a disassembly state, and the current device's details.
 * The secondary constructor encrypts the card and OBU numbers with SecretUtils.encryptMode and
 * fills the device fields from DeviceUtils.getDeviceInfo and SmartCardBuriedPointHelper, so
 * LstApplication.appCtx must be ready before it is called.
 */
package com.rennobex.mobile.dataclass.smartCard.params

import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.utils.DeviceUtils
import com.rennobex.mobile.utils.encry.SecretUtils
import com.rennobex.mobile.utils.smartcard.SmartCardBuriedPointHelper

/**
 * The primary constructor stores every value as passed, so cardNo and obuNo are encrypted only
 * when built through the secondary constructor. That constructor sets both deviceType and platfrom
 * to "Android", calls getDeviceInfo once for each device field, and stores the location and Wi-Fi
 * results as strings via toString.
 */
data class ObuConfirmParams(
    val orderNo: String,
    val cardNo:String,
    val obuNo:String, // OBU序列号
    val posTSN:Int,  // 流水号
    val signedDate:String,
    val expiredDate: String,
    val disassemblyState:Byte,
    val deviceType: String,
    val sysVersion: String,
    val appVersion: String,
    val brand: String,
    val system: String,
    val platfrom: String,
    val locationEnabled: String,
    val wifiEnabled: String,
    val model:String){

    // 卡号和OBU号加密后上传,设备信息取自当前设备
    constructor(orderNo: String,
                cardNo: String,
                obuNo:String,
                posTSN: Int,
                signedDate: String,
                expiredDate: String,
                disassemblyState: Byte):this(
        orderNo,
        SecretUtils.encryptMode(cardNo.toByteArray(), "ISSUE_SECRET_KEY_PLACEHOLDER"),
        SecretUtils.encryptMode(obuNo.toByteArray(), "ISSUE_SECRET_KEY_PLACEHOLDER"),
        posTSN,
        signedDate,
        expiredDate,
        disassemblyState,
        "Android",
        DeviceUtils.getDeviceInfo(LstApplication.appCtx).oSVersion,
        DeviceUtils.getDeviceInfo(LstApplication.appCtx).appVersion,
        DeviceUtils.getDeviceInfo(LstApplication.appCtx).brand,
        DeviceUtils.getDeviceInfo(LstApplication.appCtx).os,
        "Android",
        SmartCardBuriedPointHelper.getInstance().getLocationEnabled(LstApplication.appCtx).toString(),
        SmartCardBuriedPointHelper.getInstance().getWifiEnable(LstApplication.appCtx).toString(),
        DeviceUtils.getDeviceInfo(LstApplication.appCtx).device)
}
