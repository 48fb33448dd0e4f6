package com.rennobex.mobile.dataclass.smartCard.params

import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.utils.DeviceUtils
import com.rennobex.mobile.utils.encry.SecretUtils
import com.rennobex.mobile.utils.smartcard.SmartCardBuriedPointHelper

/**
 * 车卡注册请求参数 */
data class CardRegisterparams(
    val orderNo: String?,
    val cardNo:String?,
    val obuNo:String?,  // obu序列号
    val randomNum:String?,
    val deviceType: String?,
    val sysVersion: String,
    val appVersion: String,
    val brand: String,
    val system: String,
    val platfrom: String,
    val locationEnabled: String,
    val wifiEnabled: String,
    val model:String
    ){
    // 卡号和OBU号加密后上传,设备信息取自当前设备
    constructor(orderNo: String,
                cardNo: String,
                obuNo:String,
                randomNum:String):this(
        orderNo,
        SecretUtils.encryptMode(cardNo.toByteArray(), "ISSUE_SECRET_KEY_PLACEHOLDER"),
        SecretUtils.encryptMode(obuNo.toByteArray(), "ISSUE_SECRET_KEY_PLACEHOLDER"),
        randomNum,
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
