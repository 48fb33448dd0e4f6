/*
 * Holds the card, on-board unit, vehicle, contract and encrypted-transaction values of one request
 * as nullable mutable properties, next to a fixed set of device and app descriptors. The
 * descriptor properties are read-only and get their values once, when an instance is built, from
 * DeviceUtils and SmartCardBuriedPointHelper using the application context.
 */
package com.rennobex.mobile.dataclass.special

import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.utils.DeviceUtils
import com.rennobex.mobile.utils.smartcard.SmartCardBuriedPointHelper

/**
 * Each device default calls DeviceUtils.getDeviceInfo on its own, so one construction queries it
 * five times, and LstApplication.appCtx must already be usable whenever those arguments are left
 * out. Because copy() passes the current property values, a copied instance keeps the original
 * device snapshot and does not read it again; the location and Wifi flags are stored as their
 * toString() text.
 */
data class H5RepairParam(
    var cardNo: String? = null,  //整卡编号
    var obuNo: String? = null, //设备号
    var vehplateNo: String? = null, //车牌号
    var vehplateColorCode: String? = null, //车牌颜色
    var installType: Int? = null,  //安装类型
    var orderType: Int? = null,   //预约类型
    var phoneNo: String? = null, //电话号码
    var isWrite: String? = null,  //是否写卡启封
    var orderNo: String? = null,
    var cardVersionNo: String? = null,  //卡版本号
    var cardNetNo: String? = null,  //网络编号
    var contractEffectiveDate: String? = null,
    var contractExpiredDate: String? = null,  //合同终止日期
    var randomOfTrans: String? = null,  //前置机加密交易随机数
    var vehicleInfoOfEncrypt: String? = null,  //车辆信息加密tk
    var randomNum0015: String? = null,  //随机数0015
    var randomNum0016: String? = null,  //随机数0016
    var cardInfoOfDecrypt0015: String? = null,  //需解密银行卡信息0015，用transPk解密
    var cardInfoOfDecrypt0016: String? = null,  //需解密银行卡信息0016，用transPk解密
    var posTSN: String? = null,  //POS终端号
    var disassemblyState: String? = null,  //拆卸状态
    var randomForMAC: String? = null,
    var issNameKey: String? = null,  //银行卡信息0015，用transPk解密后提取
    var opNameKey: String? = null,  //银行卡信息0015，用transPk解密后提取
    var issNoKey: String? = null,  //银行卡信息0015，用transPk解密后提取
    var opNoKey: String? = null,  //银行卡信息0015，用transPk解密后提取
    val deviceType: String = "Android",  //设备类型
    val sysVersion: String = DeviceUtils.getDeviceInfo(LstApplication.appCtx).osVersion,  //设备系统版本
    val appVersion: String = DeviceUtils.getDeviceInfo(LstApplication.appCtx).appVersion,  //用户APP版本
    val brand: String = DeviceUtils.getDeviceInfo(LstApplication.appCtx).brand,  //设备品牌或商标
    val system: String = DeviceUtils.getDeviceInfo(LstApplication.appCtx).os,  //手机系统(os)
    val platfrom: String = "Android", //手机平台(android/ios)
    val locationEnabled: String = SmartCardBuriedPointHelper.getInstance().getLocationEnabled(LstApplication.appCtx)
        .toString(),    //定位开关
    val wifiEnabled: String = SmartCardBuriedPointHelper.getInstance().getWifiEnable(LstApplication.appCtx)
        .toString(),  //Wifi状态
    val model: String = DeviceUtils.getDeviceInfo(LstApplication.appCtx).device,  //手机型号
)
