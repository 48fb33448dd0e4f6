/*
 * Reads a user card and an OBU tag over Bluetooth, has the issue service decrypt the tag's vehicle
 * data, and posts masked confirmation rows to the screen. It also sends a tracking snapshot of the
 * card and vehicle data, checks a dictionary flag and submits a satisfaction rating. readCard must
 * be called first, because it stores the order number and card file that the later steps read. The
 * steps run as a chain of callbacks: card, then OBU base info, then a random number, then
 * encrypted vehicle data, then the server. Each step starts the next only when the service code is
 * 43520. Any other code ends the chain with a toast.
 */
package com.rennobex.mobile.ui.bluetooth.activity.base

import android.app.Application
import android.widget.Toast
import com.rennobex.httplibrary.singleton.SingleLiveEvent
import com.rennobex.mobile.R
import com.rennobex.mobile.common.base.BaseViewModel
import com.rennobex.mobile.dataclass.BlueMsgConfirmData
import com.rennobex.mobile.dataclass.EquipmentTrackInfo
import com.rennobex.mobile.dataclass.EvaluateData
import com.rennobex.mobile.dataclass.EvaluateInfo
import com.rennobex.mobile.dataclass.IssueDictData
import com.rennobex.mobile.dataclass.params.OrderParams
import com.rennobex.mobile.dataclass.smartCard.File0015Content
import com.rennobex.mobile.dataclass.smartCard.OBUBaseInfo
import com.rennobex.mobile.dataclass.smartCard.OBUVehicleInfo
import com.rennobex.mobile.dataclass.smartCard.params.VehicleEncryptParams
import com.rennobex.mobile.dataclass.smartCard.response.ObuSysInfoData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.http.callback.SingleIssueCallback
import com.rennobex.mobile.utils.FormatUtils
import com.rennobex.mobile.utils.HToast
import com.rennobex.mobile.utils.Hex
import com.rennobex.mobile.utils.ParamsUtils
import com.rennobex.mobile.utils.SmartCardHelper
import com.rennobex.mobile.utils.SplitOBUInfoUtil
import com.rennobex.smartcard.util.BitConverter

/**
 * Holds the Bluetooth read chain's intermediate results and rating state for one success screen,
 * and reports to the UI only through posted events.
 */
class BleSuccessViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Filled by the first successful createEvaluate, so later ratings skip the create request and
     * go straight to updateEvaluate.
     */
    private var evaluateId: String? = null
    /**
     * The rating index from the UI selects an entry here, and that entry's numeric type is sent,
     * not the position; for example, index 3 sends type 4 and index 0 sends 3.
     */
    val evaluateList: ArrayList<EvaluateInfo> = arrayListOf(
        EvaluateInfo("非常满意", 3, R.mipmap.img_ble_rate_0_selected, R.mipmap.img_ble_rate_0_unselected),
        EvaluateInfo("满意", 2, R.mipmap.img_ble_rate_1_selected, R.mipmap.img_ble_rate_1_unselected),
        EvaluateInfo("一般", 1, R.mipmap.img_ble_rate_2_selected, R.mipmap.img_ble_rate_2_unselected),
        EvaluateInfo("不满意", 4, R.mipmap.img_ble_rate_3_selected, R.mipmap.img_ble_rate_3_unselected)
    )

    /**
     * Set by readCard on success; getVehicleInfo reads it for the card numbers and
     * equipmentInfoTrackSave reads it for card fields.
     */
    public var file0015Content: File0015Content? = null
    /**
     * Set by getObuInfo_2; its label number becomes the masked tag number and part of the decrypt
     * request.
     */
    public var obuInfo: OBUBaseInfo? = null

    /**
     * Receives the finished list of label/value rows once the server has decrypted the vehicle
     * data.
     */
    public val bleVehicleInfo: SingleLiveEvent<ArrayList<BlueMsgConfirmData>> by lazy { SingleLiveEvent() }

    /**
     * Becomes an empty string in requests when readCard was never called.
     */
    private var mOrderNo: String? = null
    /**
     * Carries whether the rating was accepted, together with the index that was chosen.
     */
    val evaluateResult: SingleLiveEvent<Pair<Boolean, Int>> by lazy { SingleLiveEvent() }
    val showEvaluate: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }
    /**
     * Only ever posted true, and possibly more than once, by queryDictListByCode.
     */
    val hasEvaluate: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }

    /**
     * 读卡获取用户卡信息
     */
    fun readCard(orderNo: String) {
        // Stored before the read starts, so the order number is available for tracking and rating
        // even if the card read fails.
        this.mOrderNo = orderNo
        showLoading.postValue("正在读卡，请稍后…" to false)
        smartManager?.getCardInfo {
            hideLoading.postValue(true)
            //读卡成功（43520 为成功状态码）
            if (it.serviceCode == 43520) {
                // On success the service object is cast to the raw card file bytes.
                file0015Content = File0015Content(it.serviceObject as ByteArray)
                getObuInfo_2()
            } else {//读卡失败
                hideLoading.postValue(true)
                val errorName = SmartCardHelper.parseErrorCode(it.serviceCode)
                Toast.makeText(mApp, errorName, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 读OBU
     */
    private fun getObuInfo_2() {
        showLoading.postValue("正在读取标签，请稍后…" to false)
        smartManager?.getObuInfo {
            // Hidden here on both outcomes; on success readCarInfo immediately shows the next
            // loading message.
            hideLoading.postValue(true)
            //读Obu标签成功
            if (it.serviceCode == 43520) {

                obuInfo = SplitOBUInfoUtil.spiltOBUBaseInfo(Hex.toHexString(it.serviceObject as ByteArray))
                // The same version byte is later passed to both the OBU vehicle read and the
                // server decrypt request.
                readCarInfo(obuInfo!!.obuVersion)

            } else {
                //读Obu标签失败
                val errorName = SmartCardHelper.parseErrorCode(it.serviceCode)
                Toast.makeText(mApp, errorName, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 获取车辆信息密文
     */
    private fun readCarInfo(obuVersion: Byte) {
        showLoading.postValue("正在读取车辆信息，请稍后…" to false)
        // The random number is turned into mac1, and that one value goes both to the OBU read and
        // to the server, so the two must match. On this path loading stays shown until the server
        // replies.
        smartManager?.getObuRandom(1) {
            if (it.serviceCode == 43520) {
                val random_num = Hex.toHexString(it.serviceObject as ByteArray)
                val mac1 = SplitOBUInfoUtil.getRandomMAC(random_num)
                //读取车辆信息
                smartManager?.getCarInfo(obuVersion, mac1) { serviceResult ->
                    if (serviceResult.serviceCode == 43520) {
                        val car_info_data = serviceResult.serviceObject as ByteArray
                        getVehicleInfo(car_info_data, obuVersion, mac1)
                    }else{
                        hideLoading.postValue(true)
                        val errorName = SmartCardHelper.parseErrorCode(serviceResult.serviceCode)
                        Toast.makeText(mApp, errorName, Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                hideLoading.postValue(true)
                val errorName = SmartCardHelper.parseErrorCode(it.serviceCode)
                Toast.makeText(mApp, errorName, Toast.LENGTH_SHORT).show()
            }
        }
    }
    private fun getVehicleInfo(
        encrypt: ByteArray,
        obuVersion: Byte,
        mac1: String
    ) {
        // Both earlier reads must have stored their results; otherwise the method returns without
        // posting any rows.
        if (obuInfo == null || file0015Content?.file0015Friendly == null) {
            return
        }
        val features = obuInfo!!.labelNo//obu设备的唯一号码
        val icc = file0015Content!!.file0015Friendly.cardNo//cardNo
        val cardNumber = file0015Content!!.file0015Friendly.cardNumber//cardNumber
        val params = ParamsUtils.initPlatformParams(
            VehicleEncryptParams(features, icc, encrypt, mac1, obuVersion)
        )

        //车辆相关接口
        val retrofitIssueService = SingleRetrofit.retrofitIssueService
        retrofitIssueService.getVehicleInfo(params).enqueue(object :
            SingleIssueCallback<ObuSysInfoData>() {
            override fun onError(code: Int, msg: String) {
                hideLoading.postValue(true)
                HToast.show(msg)
            }

            override fun onSuccess(data: ObuSysInfoData) {
                hideLoading.postValue(true)

                // The server returns the decrypted vehicle data as hex, which is turned back into
                // bytes for OBUVehicleInfo to parse.
                val bodyArray = Hex.toByteArray(data.vehicleInfoOfDecrypt)
                val obuVehicleInfo = OBUVehicleInfo(bodyArray)
                // Tracking is sent before the rows are built, and its result never affects the
                // screen.
                equipmentInfoTrackSave(obuVehicleInfo)
                val list = arrayListOf<BlueMsgConfirmData>()
                list.add(
                    BlueMsgConfirmData(
                        "车牌号",
                        obuVehicleInfo.plateNo ?: ""
                    )
                )
                list.add(
                    BlueMsgConfirmData(
                        "车牌颜色",
                        FormatUtils.getPlateColorToChinese(
                            obuVehicleInfo.plateColor
                        )
                    )
                )
                var plateClass: String
                // The numeric plate type code decides the extra row. Below 10, a passenger
                // vehicle, adds the seat count. From 10 to 19, a truck, adds the user type. A code
                // of 20 or more adds neither. For example, 12 adds the user type row.
                obuVehicleInfo.plateType.toInt().let {
                    plateClass = FormatUtils.getVehicleTypeByClass(
                        obuVehicleInfo.plateType,
                        obuVehicleInfo.userType.toInt()
                    )
                    list.add(
                        BlueMsgConfirmData("车辆类型", plateClass)
                    )

                    if (it < 10) {
                        //客车
                        list.add(
                            BlueMsgConfirmData(
                                "核定载人数（人）",
                                obuVehicleInfo.vehLimitPeople ?: ""
                            )
                        )
                    } else if (it < 20) {
                        // 货车
                        list.add(
                            BlueMsgConfirmData(
                                "车辆用户类型",
                                FormatUtils.getVehUserType(obuVehicleInfo.userType)
                            )
                        )
                    }
                }

                list.add(
                    BlueMsgConfirmData(
                        "车型",
                        FormatUtils.getVehicleClass(obuVehicleInfo.plateType)
                    )
                )
                // Shows the first 8 and last 4 characters with "****" between; a 16-character
                // label keeps 12 characters visible.
                val obu = features.substring(0, 8) + "****" + features.substring(
                    features.length - 4,
                    features.length
                )
                list.add(BlueMsgConfirmData("标签号", obu))
                // Keeps characters 0–7 and 16–19, so the card number needs at least 20 characters;
                // a 20-digit number hides digits 8–15.
                val card =
                    cardNumber.substring(0, 8) + "****" + cardNumber.substring(
                        16,
                        20
                    )
                list.add(BlueMsgConfirmData("速通卡号", card))
                bleVehicleInfo.postValue(list)

            }
        })
    }

    /**
     * Builds one snapshot from the card file and the OBU vehicle data. Null values become empty
     * strings, and the card type and version bytes are sent as hexadecimal text.
     */
    private fun equipmentInfoTrackSave(veh: OBUVehicleInfo) {
        val params = ParamsUtils.initPlatformParams(
            EquipmentTrackInfo(
                orderNo = mOrderNo ?: "",
                cardPlateNo = file0015Content?.file0015Friendly?.numOfPlate ?: "",
                cardPlateColor = BitConverter.toInt(file0015Content?.colorOfPlate).toString(),
                obuPlateNo = veh.plateNo ?: "",
                obuPlateColor = veh.plateColor ?: "",
                userType = veh.userType ?: "",
                plateLength = veh.plateLength ?: "",
                plateWidth = veh.plateWidth ?: "",
                plateHeigh = veh.plateHeight ?: "",
                vehLimitWeight = veh.vehLimitWeight ?: "",
                equipQuality = veh.equipQuality ?: "",
                totalQuality = veh.totalQuality ?: "",
                vehLimitPeople = veh.vehLimitPeople ?: "",
                vehicleCode = veh.vehicleCode ?: "",
                desription = veh.description ?: "",
                distributionId = file0015Content?.file0015Friendly?.cardIssuersNo ?: "",
                cardType = file0015Content?.CardType?.toString(16) ?: "",
                cardVersion = file0015Content?.CardVersionNo?.toString(16) ?: "",
                cardNetNumber = file0015Content?.file0015Friendly?.cardNetNo ?: "",
                cardNumber = file0015Content?.file0015Friendly?.cardNo ?: "",
                startTime = file0015Content?.file0015Friendly?.openTime ?: "",
                expirationTime = file0015Content?.file0015Friendly?.endTime ?: "",
                cardId = file0015Content?.file0015Friendly?.cardNumber ?: "",
                plateType = veh.plateType ?: "",
                wheel = veh.wheel ?: "",
                axle = veh.axle ?: "",
                wheelbase = veh.wheelbase ?: "",
                engineNo = veh.engineNo ?: ""
            )
        )
        //车辆相关接口
        val retrofitIssueService = SingleRetrofit.retrofitIssueService
        // Both callbacks are empty, so neither success nor failure reaches the user.
        retrofitIssueService.equipmentInfoTrackSave(params).enqueue(object :
            SingleIssueCallback<Any>() {
            override fun onError(code: Int, msg: String) {
            }

            override fun onSuccess(data: Any) {
            }
        })
    }

    /**
     * Asks for the RECHARGE_FLAG dictionary and posts hasEvaluate when any entry has both dicSort
     * and dicValue equal to "9". Nothing is posted when no entry matches or the request fails.
     */
    fun queryDictListByCode() {
        val p = HashMap<String, String>()
        p["dicCode"] = "RECHARGE_FLAG"
        val map = ParamsUtils.initPlatformParams(p)
        val retrofitIssueService = SingleRetrofit.retrofitIssueService
        retrofitIssueService.queryDictListByCode(map).enqueue(object :
            SingleIssueCallback<List<IssueDictData>>() {
            override fun onSuccess(data: List<IssueDictData>) {
                data.forEach {
                    if (it.dicSort == "9" && it.dicValue == "9") {
                        hasEvaluate.postValue(true)
                    }
                }
            }

            override fun onError(code: Int, msg: String) {
            }
        })
    }

    /**
     * Loading shown here is hidden by updateEvaluate, or by the create error handler if creation
     * fails.
     */
    fun createEvaluate(index: Int) {
        showLoading.postValue(mApp.getString(R.string.loading_wait) to false)
        if (evaluateId != null) {
            updateEvaluate(evaluateId!!, index)
        } else {
            val params = ParamsUtils.initPlatformParams(OrderParams(mOrderNo ?: ""))
            SingleRetrofit.retrofitIssueService.createEvaluate(params)
                .enqueue(object : SingleIssueCallback<EvaluateData>() {
                    override fun onSuccess(data: EvaluateData) {
                        // Cached so that a second rating on the same screen updates the same
                        // record instead of creating a new one.
                        evaluateId = data.id
                        updateEvaluate(evaluateId!!, index)
                    }

                    override fun onError(code: Int, msg: String) {
                        HToast.showShort(msg)
                        hideLoading.postValue(true)
                    }
                })
        }
    }

    private fun updateEvaluate(id: String, index: Int) {
        // The index must be 0–3, the range of evaluateList.
        val params = ParamsUtils.initPlatformParams(EvaluateData(id, evaluateList[index].type))
        SingleRetrofit.retrofitIssueService.updateEvaluate(params)
            .enqueue(object : SingleIssueCallback<Any>() {
                override fun onSuccess(data: Any) {
                    hideLoading.postValue(true)
                    evaluateResult.postValue(true to index)
                    // Only a successful update hides the rating view; the error path leaves it
                    // shown.
                    showEvaluate.postValue(false)
                }

                override fun onError(code: Int, msg: String) {
                    // An error with code 0 is still reported as accepted, while any other code is
                    // reported as rejected.
                    evaluateResult.postValue((code == 0) to index)
                    hideLoading.postValue(true)
                    HToast.showShort(msg)
                }
            })
    }

}
