/*
 * Holds one flat set of terminal and vehicle-signing parameters in a data class whose primary
 * constructor takes all thirty fields, each of them nullable. Each secondary constructor takes
 * only the fields one call needs and forwards them by position to the primary constructor, passing
 * null for the rest. All but the four-argument constructor fix deviceType to the literal "Android"
 * instead of taking it as an argument. Three of them fill posTSN from the SharedPreUtils entry
 * "postSN" at the moment the object is built, so that value has to be stored beforehand to be
 * picked up.
 */
package com.rennobex.mobile.dataclass.termminal

import com.rennobex.mobile.utils.SharedPreUtils

/**
 * Because this is a data class, equals, hashCode, toString and copy cover all thirty fields,
 * including those left null. The secondary constructors are told apart only by parameter count and
 * types. The two with fourteen parameters differ solely because one has a Boolean result in
 * eleventh place, so a new overload with the same shape as an existing one will not compile. Every
 * forwarding call depends on the exact order of the primary parameters, so inserting or moving a
 * field here shifts the values each constructor passes.
 */
data class TerminalActivateParams(
    val appVersion: String?,
    val brand: String?,
    val businessChannels: String?,//业务渠道
    val businessType: String?,
    val cardNo: String?,
    val channelType: String?, //渠道类型
    val cityType: String?,//城市类型
    val deviceID: String?,
    val deviceType: String?,
    val etcNo: String?,
    val locationEnabled: String?,
    val model: String?,
    val obuNo: String?,
    val orderNo: String?,
    val orderType: String?,
    val randomNum: String?,
    val readCardType: String?,
    val sysVersion: String?,
    val wifiEnabled: String?,
    val posTSN: String?,
    val randomForMAC: String?,
    val randomOfTrans: String?,
    val vehicleInfoOfEncrypt: String?,
    val disassemblyState: String?,
    val expiredDate: String?,
    val signedDate: String?,
    val errCode: String?,
    val result: Boolean?,
    val obuVersion: String?,
    val random: String?
) {

    /**
     * Takes seventeen Strings in its own order, which is not the field order. deviceType is never
     * a parameter and is fixed to "Android" in ninth place, randomNum is passed as null, and every
     * field from posTSN through random is null. For example, the eighth argument, deviceID, lands
     * in field eight, while the ninth argument, etcNo, lands in field ten.
     */
    constructor(appVersion:String, brand:String,businessChannels:String,businessType:String, cardNo:String,channelType:String,cityType:String,deviceID:String,etcNo:String,locationEnabled:String,model:String,obuNo:String,orderNo:String,orderType:String,readCardType:String,sysVersion:String,wifiEnabled:String) : this(
        appVersion, brand, businessChannels, businessType, cardNo, channelType, cityType, deviceID, "Android",
        etcNo, locationEnabled, model, obuNo, orderNo, orderType, null, readCardType, sysVersion, wifiEnabled,
        null, null, null, null, null, null, null, null, null, null, null
    )

    //车辆签约通行费 ----(设备信息)
    constructor(appVersion:String, brand:String,businessChannels:String,businessType:String, cardNo:String,cityType:String,locationEnabled:String,wifiEnabled:String,model:String,obuNo:String,orderNo:String,posTSN:String,randomForMAC:String,sysVersion:String) : this(
        appVersion, brand, businessChannels, businessType, cardNo, null, cityType, null, "Android", null,
        locationEnabled, model, obuNo, orderNo, null, null, null, sysVersion, wifiEnabled, posTSN, randomForMAC,
        null, null, null, null, null, null, null, null, null
    )

    //车辆签约通行费 ----（车辆信息）
    constructor(appVersion:String, brand:String,businessChannels:String,businessType:String, cardNo:String,cityType:String,locationEnabled:String,wifiEnabled:String,model:String,obuNo:String,orderNo:String,posTSN:String,randomForMAC:String,sysVersion:String,randomOfTrans:String,vehicleInfoOfEncrypt:String) : this(
        appVersion, brand, businessChannels, businessType, cardNo, null, cityType, null, "Android", null,
        locationEnabled, model, obuNo, orderNo, null, null, null, sysVersion, wifiEnabled, posTSN, randomForMAC,
        randomOfTrans, vehicleInfoOfEncrypt, null, null, null, null, null, null, null
    )

    //签约结果上传通知
    constructor(appVersion:String, brand:String,businessChannels:String,businessType:String, cardNo:String,cityType:String,disassemblyState:String,expiredDate:String,locationEnabled:String,model:String,obuNo:String,orderNo:String,signedDate:String,sysVersion:String,wifiEnabled:String) : this(
        appVersion, brand, businessChannels, businessType, cardNo, null, cityType, null, "Android", null,
        locationEnabled, model, obuNo, orderNo, null, null, null, sysVersion, wifiEnabled,
        SharedPreUtils.getString("postSN", ""), null, null, null, disassemblyState, expiredDate, signedDate,
        null, null, null, null
    )

    //通知核心提交随机数
    constructor(appVersion:String, brand:String,businessChannels:String,businessType:String, cardNo:String,cityType:String,locationEnabled:String,model:String,obuNo:String,orderNo:String,randomNum:String,sysVersion:String,wifiEnabled:String) : this(
        appVersion, brand, businessChannels, businessType, cardNo, null, cityType, null, "Android", null,
        locationEnabled, model, obuNo, orderNo, null, randomNum, null, sysVersion, wifiEnabled,
        SharedPreUtils.getString("postSN", ""), null, null, null, null, null, null, null, null, null, null
    )

    //通知核心车辆签约状态
    constructor(appVersion:String, brand:String,businessChannels:String,businessType:String, cardNo:String,cityType:String,locationEnabled:String,model:String,obuNo:String,orderNo:String,result:Boolean,sysVersion:String,wifiEnabled:String,errCode:String) : this(
        appVersion, brand, businessChannels, businessType, cardNo, null, cityType, null, "Android", null,
        locationEnabled, model, obuNo, orderNo, null, null, null, sysVersion, wifiEnabled,
        SharedPreUtils.getString("postSN", ""), null, null, null, null, null, null, errCode,
        result, null, null
    )


    //车辆签约
    constructor(obuNo:String, obuVersion:String, random:String, vehicleInfoOfEncrypt:String) : this(
        null, null, null, null, null, null, null, null, null, null, null, null, obuNo, null, null, null, null,
        null, null, null, null, null, vehicleInfoOfEncrypt, null, null, null, null, null, obuVersion, random
    )
}
