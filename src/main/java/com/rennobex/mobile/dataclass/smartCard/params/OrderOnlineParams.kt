/*
 * Holds the parameters of an online order request in one data class, together with the card, OBU
 * and phone details sent with it. Callers can fill every field directly, or pass only the order
 * values to the secondary constructor, which derives the rest.
 */
package com.rennobex.mobile.dataclass.smartCard.params

import android.content.Context
import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.utils.DeviceUtils
import com.rennobex.mobile.utils.encry.SecretUtils
import com.rennobex.mobile.utils.smartcard.SmartCardBuriedPointHelper

/**
 * The card, OBU and ETC values are expected in encoded form here: this primary constructor stores
 * every argument unchanged, and only the secondary constructor encodes them.
 */
data class OrderOnlineParams(
    val orderNo: String,  // 订单编号
    val cardNo: String,  //  用户加密卡号
    val obuNo: String,  //  obu加密编号
    val channelType: String,  // 通道类型
    val deviceID: String?,  // etc卡盒设备id
    val etcNo:String,   // 加密etc编号
    val orderType:String,  // 订单类型
    val readCardType: String,   // 读卡类型
    val deviceType:String,//iOS Android
    val sysVersion:String,//手机系统版本号
    val appVersion:String,//app 版本号
    val brand:String,//手机品牌(如OPPO、HUAWEI、XIAOMI等)
    val system:String,//手机操作系统(如Android、iOS)
    val platfrom:String,//平台
    val locationEnabled:String,//定位开关
    val wifiEnabled:String,//WiFi开关
    val model: String, // 设备型号
) {


    /**
     * Runs the card number, the OBU number and the fixed text "03" through SecretUtils.encryptMode
     * with one fixed key string. It fixes channelType to "14" and both deviceType and platfrom to
     * "Android". Each phone field comes from its own DeviceUtils.getDeviceInfo call, and the
     * location and Wi-Fi flags are stored as the toString of the helper's results.
     * LstApplication.appCtx must already be a Context before this runs, or the cast throws.
     */
    constructor(
        orderNo: String,  // 订单编号
        cardNo: String,  //  用户卡号
        obuNo: String,  //  obu设备号
        deviceID: String?,  // etc卡盒设备id
        orderType: String,  // 订单类型
        readCardType: String  // 读卡类型
    ):this( orderNo ,SecretUtils.encryptMode(cardNo.toByteArray(), "ISSUE_SECRET_KEY_PLACEHOLDER") ,
        SecretUtils.encryptMode(obuNo.toByteArray(), "ISSUE_SECRET_KEY_PLACEHOLDER"),
        "14",
        deviceID,
        SecretUtils.encryptMode("03".toByteArray(), "ISSUE_SECRET_KEY_PLACEHOLDER"),
        orderType,
        readCardType,
        "Android",//iOS Android
        DeviceUtils.getDeviceInfo(LstApplication.appCtx as Context).oSVersion,//手机系统版本号
        DeviceUtils.getDeviceInfo(LstApplication.appCtx as Context).appVersion,//app 版本号
        DeviceUtils.getDeviceInfo(LstApplication.appCtx as Context).brand,//手机品牌(如OPPO、HUAWEI、XIAOMI等)
        DeviceUtils.getDeviceInfo(LstApplication.appCtx as Context).oS,//手机操作系统(如Android、iOS)
        "Android",//平台 iOS Android
        SmartCardBuriedPointHelper.getInstance().getLocationEnabled(LstApplication.appCtx as Context).toString(),//定位开关
        SmartCardBuriedPointHelper.getInstance().getWifiEnable(LstApplication.appCtx as Context).toString(),//WiFi开关
        DeviceUtils.getDeviceInfo(LstApplication.appCtx as Context).device // 设备型号
    )
}
