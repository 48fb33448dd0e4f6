/*
 * Bundles a platform order number, an optional device number and an optional card number with a
 * snapshot of the phone's environment into one parameter object. The secondary constructor fills
 * in all the environment fields itself, so callers pass only the three identifiers.
 */
package com.rennobex.mobile.dataclass.special.params

import android.content.Context
import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.utils.DeviceUtils
import com.rennobex.mobile.utils.smartcard.SmartCardBuriedPointHelper

/**
 * 特情业务参数
 */
data  class SpeicalOrderParams(
    val orderNo: String, //平台订单号
    val obuNo: String?, //设备号，如果没有不需要传
    val cardNo: String?, //卡号，如果没有不需要传
    val deviceType: String?, //设备平台类型 Android 或IOS
    val sysVersion: String, //系统版本
    val appVersion: String, //应用版本
    val brand: String,
    val system: String,
    val platfrom: String, //平台
    val locationEnabled: String, //定位权限是否开启
    val wifiEnabled: String, //wifi是否开启
    val model: String,
){
    /**
     * Sets deviceType and platfrom to "Android" and reads the other fields from
     * LstApplication.appCtx at call time, so that context must be set first; the cast throws if it
     * is null. The two enabled flags are stored as their toString() text.
     */
    constructor(orderNo: String, obuNo: String?, cardNo: String?) : this(
        orderNo = orderNo,
        obuNo = obuNo,
        cardNo = cardNo,
        deviceType = "Android",
        sysVersion = DeviceUtils.getDeviceInfo(LstApplication.appCtx as Context).oSVersion,
        appVersion = DeviceUtils.getDeviceInfo(LstApplication.appCtx as Context).appVersion,
        brand = DeviceUtils.getDeviceInfo(LstApplication.appCtx as Context).brand,
        system = DeviceUtils.getDeviceInfo(LstApplication.appCtx as Context).os,
        platfrom = "Android",
        locationEnabled = SmartCardBuriedPointHelper.getInstance().getLocationEnabled(LstApplication.appCtx as Context).toString(),
        wifiEnabled = SmartCardBuriedPointHelper.getInstance().getWifiEnable(LstApplication.appCtx as Context).toString(),
        model = DeviceUtils.getDeviceInfo(LstApplication.appCtx as Context).device,
    )
}
