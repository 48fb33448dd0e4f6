/*
 * Records the result of an OBU or CPU card device initialisation step, together with the order,
 * card and OBU numbers and a snapshot of the phone's environment. The two secondary constructors
 * take only the business fields and fill every device field from DeviceUtils and
 * SmartCardBuriedPointHelper through LstApplication.appCtx, so that context must be ready before
 * either constructor is used.
 */
package com.rennobex.mobile.dataclass.smartCard.response

import android.content.Context
import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.utils.DeviceUtils
import com.rennobex.mobile.utils.smartcard.SmartCardBuriedPointHelper

/**
 * 设备结果
 * OBU、CPU卡初始化设备结果
 */
data class DeviceResultData(val orderNo:String?, val cardNo:String?, val obuNo:String?, val result:Boolean,val apiName:String?, val errMsg:String?, val errCode:String?, val deviceType: String?,  val sysVersion: String,
                            val appVersion: String, val brand: String, val system: String, val platfrom: String,
                            val locationEnabled: String,      //位置服务是否开启
                            val wifiEnabled: String,      //wifi服务是否开启
                            val model: String){
    /**
     * Used when no error details are passed: apiName, errMsg and errCode stay null, and deviceType
     * and platfrom are fixed to "Android". Each call reads DeviceUtils.getDeviceInfo five times,
     * and the location and wifi values are stored as the text form of what the helper returns.
     */
    constructor(orderNo:String?, cardNo:String?, obuNo:String?, result:Boolean,): this(orderNo,cardNo,obuNo,result,null,null,null,"Android",
        DeviceUtils.getDeviceInfo(LstApplication.appCtx).oSVersion,DeviceUtils.getDeviceInfo(LstApplication.appCtx).appVersion,DeviceUtils.getDeviceInfo(LstApplication.appCtx).brand,DeviceUtils.getDeviceInfo(LstApplication.appCtx).oS,"Android",
        SmartCardBuriedPointHelper.getInstance().getLocationEnabled(LstApplication.appCtx).toString(),SmartCardBuriedPointHelper.getInstance().getWifiEnable(LstApplication.appCtx).toString(),DeviceUtils.getDeviceInfo(LstApplication.appCtx).device)
    /**
     * Used for failures: it takes non-null apiName, errMsg and errCode, and fills the device
     * fields the same way as the constructor above.
     */
    constructor(orderNo:String?, cardNo:String?, obuNo:String?, result:Boolean,apiName:String,errMsg:String,errCode:String,): this(orderNo,cardNo,obuNo,result,apiName,errMsg,errCode,"Android",
        DeviceUtils.getDeviceInfo(LstApplication.appCtx).oSVersion,DeviceUtils.getDeviceInfo(LstApplication.appCtx).appVersion,DeviceUtils.getDeviceInfo(LstApplication.appCtx).brand,DeviceUtils.getDeviceInfo(LstApplication.appCtx).oS,"Android",
        SmartCardBuriedPointHelper.getInstance().getLocationEnabled(LstApplication.appCtx).toString(),SmartCardBuriedPointHelper.getInstance().getWifiEnable(LstApplication.appCtx).toString(),DeviceUtils.getDeviceInfo(LstApplication.appCtx).device)

}
