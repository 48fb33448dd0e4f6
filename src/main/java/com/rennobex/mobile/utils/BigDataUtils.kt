/*
 * Builds analytics event maps for the ETC activation flow and posts them to the big-data service
 * through SingleRetrofit. The usual path is: initObj creates the common fields and records the
 * page start time. A step method such as etcEquipmentEvent then adds its own fields, and setReason
 * adds the error fields. onEvent(name, map) adds the dwell time, and onEvent(KaFKaEvent) sends the
 * result on a background thread. The object holds two pieces of shared state: map, which points at
 * the caller's map while a step runs, and pageDuration, which initObj must set before dwell time
 * is meaningful. A separate overload takes a timestamp and deletes the matching local record once
 * the server accepts the event.
 */
package com.rennobex.mobile.utils

import com.rennobex.httplibrary.SingleApiCallback
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.dao.EventDao
import com.rennobex.mobile.dao.SmartCardDao
import com.rennobex.mobile.dataclass.params.KaFKaData
import com.rennobex.mobile.dataclass.params.KaFKaEvent
import com.rennobex.mobile.dataclass.params.KaFKaParams
import com.rennobex.mobile.dataclass.params.KaFKaUser
import com.rennobex.mobile.dataclass.resposne.UserData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.response.BigDataResponse
import com.rennobex.mobile.manager.LstApplication
import com.rennobex.mobile.utils.encry.DESUtils
import java.util.HashMap
import java.util.Random
import kotlin.text.Charsets
import retrofit2.Response

object BigDataUtils {
    /**
     * Points at the same HashMap the caller passed in, not a copy, so every field written here
     * also lands in the caller's map. onEvent(KaFKaEvent) resets it to null after dispatch.
     */
    private var map: HashMap<String, Any>? = null
    /**
     * Start time in milliseconds, written only by initObj. Until then it is 0, so the dwell time
     * becomes the whole getTimeMillis value divided by 1000.
     */
    private var pageDuration: Long = 0

    /**
     * 用户账户/userNo异常监控
     */
    fun initTokenMap(url: String, userNo: String) {
        // Builds its own map and sends it through the three-argument onEvent, so nothing is sent
        // while GlobalVariables.accountInfo is null.
        map = HashMap()
        map!!["create_time"] = DateUtils.getCurrentDate()
        map!!["app_id"] = "YOUR_APP_ID"
        map!!["request_url"] = url
        map!!["user_no"] = userNo
        map!!["device_id"] = DeviceUtils.getDeviceId()
        // The first argument becomes event_type and the second becomes the event name.
        onEvent("userNo丢失监控", "userno_lose_monitor", map!!)
    }

    /**
     * 页面停留时间事件共性获取
     */
    fun initObj(
        pageId: String,
        pageName: String,
        pageDuration: Long,
        orderId: String,
        orderType: String
    ): HashMap<String, Any> {
        // Kept for onEvent(name, map), which measures page_dwell_time from this value.
        this.pageDuration = pageDuration
        val reqMap = HashMap<String, Any>()
        reqMap["page_aource_id"] = pageId
        reqMap["page_aource_name"] = pageName
        reqMap["create_time"] = DateUtils.getCurrentDate()
        reqMap["order_no"] = orderId
        reqMap["order_type"] = orderType
        reqMap["app_id"] = "YOUR_APP_ID"
        return reqMap
    }

    fun onEvent(eventName: String, map: HashMap<String, Any>) {
        // Integer division drops partial seconds. For example, a start of 1,000,000 and a current
        // time of 1,045,500 give "45". Any earlier page_dwell_time value is overwritten.
        map["page_dwell_time"] =
            ((DateUtils.getTimeMillis() - pageDuration) / 1000).toString()
        // Every step method ends here, so all of their events carry this same event_type.
        onEvent(
            KaFKaEvent(
                event = eventName,
                params = GsonUtils.toJson(map),
                event_type = "ETC激活"
            )
        )
    }

    /**
     * Used for events replayed from local storage. timestamp identifies the stored row to delete,
     * and data, when not null, attaches a user block to the payload.
     */
    fun onEvent(eventType: String, eventName: String, map: HashMap<String, Any>, timestamp: String, data: UserData?) {
        val profileInfoStr = GsonUtils.toJson(map)
        val ka = KaFKaEvent(
            event_type = eventType,
            event = eventName,
            params = profileInfoStr
        )
        val kaf = if (data == null) {
            KaFKaParams(
                Data = KaFKaData(
                    events = arrayListOf(ka)
                )
            )
        } else {
            val deskey = "CHANGEME"
            // The mobile number is encrypted as UTF-8 bytes with DESUtils before it leaves the
            // device. userType and userNo are sent as they are.
            val code = DESUtils.encryptMode(
                data.mobileNo.toByteArray(
                    Charsets.UTF_8
                ), deskey
            )
            KaFKaParams(
                Data = KaFKaData(
                    events = arrayListOf(ka),
                    user = KaFKaUser(
                        mobile_no = code,
                        regist_type = data.userType,
                        user_no = data.userNo
                    )
                )
            )
        }
        // Asynchronous. Only onSuccess is handled, so on failure the stored row is left in place.
        SingleRetrofit.retrofitBigService.bigDataSend(kaf)
            .enqueue(object : SingleApiCallback<BigDataResponse>() {
                override fun onSuccess(response: Response<BigDataResponse>) {
                    // A null body or any ReturnCode other than "0" keeps the row.
                    if (response.body()?.ReturnCode == "0") {
                        // The table is chosen by eventName, not eventType. These four names were
                        // stored through EventDao, and any other name is removed through
                        // SmartCardDao.
                        when (eventName) {
                            "menu_click", "request_error_info",
                            "recharge_connect",
                            "webview_load" -> {
                                EventDao.deleteHttpData(timestamp)
                            }
                            else -> {
                                SmartCardDao.deleteSmartData(timestamp)
                            }
                        }
                    }
                }
            })
    }

    fun onEvent(eventType: String, eventName: String, map: HashMap<String, Any>) {
        // With no account info, the event is dropped without any callback or log.
        if (GlobalVariables.accountInfo != null) {
            val profileInfo = GsonUtils.toJson(map)
            val ka = KaFKaEvent(
                event_type = eventType,
                event = eventName,
                params = profileInfo
            )
            val kaf = KaFKaParams(
                Data = KaFKaData(
                    events = arrayListOf(ka)
                )
            )

            SingleRetrofit.retrofitBigService.bigDataSend(kaf)
                .enqueue(object : SingleApiCallback<BigDataResponse>() {
                    // The server's answer is ignored for this overload.
                    override fun onSuccess(response: Response<BigDataResponse>) {
                    }
                })
        }
    }

    fun onEvent(event: KaFKaEvent) {
        val kaf = KaFKaParams(
            Data = KaFKaData(
                events = arrayListOf(event)
            )
        )
        // Each call starts a new thread that runs the request synchronously. Exceptions are only
        // printed, and the response is discarded.
        Thread {
            try {
                SingleRetrofit.retrofitBigService.bigDataSend(kaf).execute()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }.start()
        // This is safe to run right after start() because the params field is already a JSON
        // string, so the shared map is no longer needed.
        map = null
    }

    fun uplaodCarEvent(
        eventMap: HashMap<String, Any>,
        photoUploading: String,
        result: String,
        reason: String,
        eventName: String
    ) {
        map = eventMap
        // An empty photoUploading leaves the key untouched rather than writing "".
        if (photoUploading.isNotEmpty()) {
            map!!["photo_uploading"] = photoUploading
        }
        // 上传结果
        map!!["result"] = result
        // 错误原因
        setReason(map!!, reason)
        // setReason must run before this call so that reason and reason_code are part of the
        // serialized JSON.
        onEvent(eventName, map!!)
    }

    fun etcEquipmentEvent(
        eventMap: HashMap<String, Any>,
        bluetoothMap: HashMap<String, String>,
        deviceName: String,
        reason: String
    ) {
        map = eventMap
        // The Bluetooth entries are copied first, so the fixed keys written below win if the names
        // clash.
        for (entry in bluetoothMap) {
            map!![entry.key] = entry.value
        }
        //ETC设备名称
        map!!["etc_bluetooth_equipment"] = deviceName
        // An empty reason means success: "" gives "true", and any text gives "false".
        map!!["result"] = if (reason.isNotEmpty()) "false" else "true"
        // 错误原因
        setReason(map!!, reason)
        onEvent("etc_equipment_click", map!!)
    }

    fun equipmentLinkEvent(
        eventMap: HashMap<String, Any>,
        bluethoohInfo: String,
        device: String,
        reason: String
    ) {
        // Writing through eventMap or through map changes the same object.
        map = eventMap
        //手机是否可连接蓝牙设备：true false
        eventMap["bluetooth_equipment_info"] = bluethoohInfo
        //ETC设备名称
        map!!["etc_bluetooth_equipment"] = device
        map!!["result"] = if (reason.isNotEmpty()) "false" else "true"
        // 错误原因
        setReason(map!!, reason)
        onEvent("equipment_link_click", map!!)
    }

    fun connectObuPage(
        eventMap: HashMap<String, Any>,
        vehPlateNo: String,
        vehPlateColor: String?,
        vehPlateType: String?,
        vehiclesClassType: String,
        vehiclesUserType: String
    ): HashMap<String, Any> {
        // Sends nothing. It fills vehicle fields and returns the same map for a later step to pass
        // on.
        map = eventMap
        //车牌号
        eventMap["vehplate_no"] = vehPlateNo
        //车牌颜色
        map!!["vehplate_color"] = getVehColor(vehPlateColor)
        //车牌类型
        map!!["vehplate_type"] = getVehPlateType(vehPlateType)
        map!!["vehicles_classtype"] = vehiclesClassType
        map!!["vehicles_usertype"] = vehiclesUserType
        return map!!
    }

    fun readEquipmentInfoEvent(
        eventMap: HashMap<String, Any>,
        obuNo: String,
        cardNo: String,
        reason: String
    ) {
        map = eventMap
        //obu编号
        eventMap["obu_no"] = obuNo
        //卡编号
        map!!["card_no"] = cardNo
        // 读取设备信息进度
        if (reason.isNotEmpty()) {
            // On failure the progress is a random string from 50 to 99. On success it is the
            // number 100, so the JSON value type differs between the two outcomes.
            map!!["result"] = "false"
            map!!["read_equipment_progress"] = getRandom()
        } else {
            map!!["result"] = "true"
            map!!["read_equipment_progress"] = 100
        }
        // 错误原因
        setReason(map!!, reason)
        onEvent("read_equipment_info_click", map!!)
    }

    fun informationConfirmEvent(
        eventMap: HashMap<String, Any>,
        obuNo: String,
        cardNo: String,
        reason: String
    ) {
        map = eventMap
        //obu编号
        eventMap["obu_no"] = obuNo
        //卡编号
        map!!["card_no"] = cardNo
        //简称设备写入
        if (reason.isNotEmpty()) {
            map!!["result"] = "false"
            map!!["write_progress"] = getRandom()
        } else {
            map!!["result"] = "true"
            map!!["write_progress"] = 100
        }
        //蓝牙是否开启
        map!!["operating_action"] =
            DeviceUtils.getBluetoothEnable(LstApplication.appCtx)
        // 错误原因
        setReason(map!!, reason)
        onEvent("write_click", map!!)
    }

    private fun getRandom(): String {
        val numRandom = Random()
        // nextInt(50) yields 0 to 49, and adding 50 shifts the range to 50 to 99.
        val number = numRandom.nextInt(50) + 50
        return number.toString()
    }

    /**
     * For example, null gives "0", "黄色" gives "1", and any other label is returned as is.
     */
    private fun getVehColor(veh: String?): String {
        if (veh.isNullOrEmpty()) {
            return "0"
        }
        var vehColor = ""
        when (veh) {
            "蓝色" -> {
                vehColor = "0"
            }
            "黄色" -> {
                vehColor = "1"
            }
            "黑色" -> {
                vehColor = "2"
            }
            "白色" -> {
                vehColor = "3"
            }
            "绿白" -> {
                vehColor = "4"
            }
            "绿黄" -> {
                vehColor = "5"
            }
            "绿色" -> {
                vehColor = "6"
            }
            else -> {
                vehColor = veh
            }
        }
        return vehColor
    }

    private fun getVehPlateType(plateType: String?): String {
        // Both an empty value and "未知" produce "0". Unmatched labels pass through unchanged.
        if (plateType.isNullOrEmpty()) {
            return "0"
        }
        var vehPlateType = ""
        when (plateType) {
            "客车" -> {
                vehPlateType = "2"
            }
            "货车" -> {
                vehPlateType = "3"
            }
            "牵引车（含集装箱）" -> {
                vehPlateType = "14"
            }
            "轿车" -> {
                vehPlateType = "1"
            }
            "未知" -> {
                vehPlateType = "0"
            }
            "专项作业车" -> {
                vehPlateType = "4"
            }
            "专项作业车（无载荷质量）" -> {
                vehPlateType = "9"
            }
            "专用客车" -> {
                vehPlateType = "6"
            }
            "专项作业车（有载荷质量）" -> {
                vehPlateType = "8"
            }
            else -> {
                vehPlateType = plateType
            }
        }
        return vehPlateType
    }

    /**
     * 错误原因
     */
    private fun setReason(eventMap: HashMap<String, Any>, reason: String) {
        // The raw text is always stored, even when it is empty.
        eventMap["reason"] = reason
        val reasonCode: String
        // Two message variants that differ only by a trailing "！" share one code. Text not in the
        // table, including "", is copied as its own reason_code.
        reasonCode = when (reason) {
            "OBU复位不成功" -> {
                "43513"
            }
            "速通卡复位不成功" -> {
                "43510"
            }
            "上传图片ID接口错误" -> {
                "40001"
            }
            "没有获取相机权限" -> {
                "40002"
            }
            "没有获取相册权限" -> {
                "40003"
            }
            "车身照上传图片上传失败" -> {
                "40000"
            }
            "读卡超时" -> {
                "43526"
            }
            "请选择蓝牙读卡模式" -> {
                "43514"
            }
            "读取标签信息未空" -> {
                "43515"
            }
            "读取卡信息未空" -> {
                "43516"
            }
            "卡异常" -> {
                "37635"
            }
            "电子标签安装异常，请联系厂家重新安装设备" -> {
                "43656"
            }
            "读卡失败，请检查卡片是否放置正确或读卡器连接是否正确" -> {
                "43523"
            }
            "读卡失败，请检查卡片是否放置正确或读卡器连接是否正确！" -> {
                "43523"
            }
            "没有可用的读写卡工具！" -> {
                "43524"
            }
            "读卡失败，请检查卡片是否放置正确" -> {
                "43522"
            }
            "请您核实是否正确连接到您的OBU终端" -> {
                "43511"
            }
            "当前标签既不是客车标签也不是货车标签" -> {
                "43517"
            }
            "车辆信息返回为空" -> {
                "43518"
            }
            "未知设备" -> {
                "43512"
            }
            "请先完成全部设置并勾选确认" -> {
                "40004"
            }
            else -> {
                "$reason"
            }
        }
        eventMap["reason_code"] = reasonCode
    }
}
